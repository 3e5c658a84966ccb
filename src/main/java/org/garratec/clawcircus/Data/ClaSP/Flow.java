package org.garratec.clawcircus.Data.ClaSP;

import org.garratec.clawcircus.collections.SignalSet;

/**
 * A data-flow dependency of a block.
 * <p>
 * A flow states that, while it is enabled, the possible outputs (pouts) are computed from
 * the relation inputs (rinps); ordered flows must keep the order of their computations.
 *
 */
public class Flow {
    //===============================================
    // Private Data
    //===============================================
    private final Enabled enabled;
    private final boolean ordered;
    private final SignalSet rInps;
    private final SignalSet pOuts;


    //===============================================
    // Constructors
    //===============================================
    /**
     * Wrapping constructor; the sets are kept, not copied.
     *
     * @param enabled the enabling condition
     * @param ordered whether the flow is ordered
     * @param rInps   the relation inputs
     * @param pOuts   the possible outputs
     */
    public Flow(Enabled enabled, boolean ordered, SignalSet rInps, SignalSet pOuts){
        assert enabled != null;
        assert rInps   != null;
        assert pOuts   != null;
        this.enabled = enabled;
        this.ordered = ordered;
        this.rInps   = rInps;
        this.pOuts   = pOuts;
    }


    //===============================================
    // Required Operations
    //===============================================
    public Enabled getEnabled(){
        return enabled;
    }

    public boolean isOrdered(){
        return ordered;
    }

    /**
     * Returns the relation inputs; the live set, not a copy.
     */
    public SignalSet getRInps(){
        return rInps;
    }

    /**
     * Returns the possible outputs; the live set, not a copy.
     */
    public SignalSet getPOuts(){
        return pOuts;
    }


    //==========================================
    // Lifting
    //==========================================
    /**
     * Lifts the enabling signals, rinps and pouts one level up.
     * @return a new flow with all signals one level higher up
     */
    public Flow lift(){
        return new Flow(enabled.lift(), ordered, rInps.lift(), pOuts.lift());
    }


    //===============================================
    // Auxiliary
    //===============================================
    @Override
    public boolean equals(Object obj){
        if(obj instanceof Flow){
            Flow other = (Flow) obj;
            return enabled.equals(other.enabled) && ordered == other.ordered
                && rInps.equals(other.rInps) && pOuts.equals(other.pOuts);
        }
        return false;
    }

    @Override
    public int hashCode(){
        return enabled.hashCode() ^ rInps.hashCode() ^ pOuts.hashCode() ^ (ordered ? 1 : 0);
    }

    @Override
    public String toString(){
        return "(" + enabled + (ordered ? ", ordered" : "") + ": " + rInps + " -> " + pOuts + ")";
    }
}
