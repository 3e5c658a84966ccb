package org.garratec.clawcircus.Data.ClaSP;

import org.garratec.clawcircus.collections.SignalSet;
import org.garratec.clawcircus.collections.impl.SignalSetImpl;

/**
 * A set of signals.
 * <p>
 * The signal set is treated as productive signals.  That is, it is sufficient: as soon as
 * one signal is a non-zero value, this set applies.  The default behaviour for conditions
 * is always stored as empty SignalSet.
 * <p>
 * @todo There might be a sub-type, let it be Condition which models exclusiveness.
 *
 */
public class Enabled {
    /**
     * A default enable state which always applies.
     * Should ... not be modified.
     */
    public static final Enabled ALWAYS = new Enabled(true);


    //===============================================
    // Private Data
    //===============================================
    /**
     * A set of signals.
     * <p>
     * The signal set is treated as productive signals.
     * <p>
     * Invariants:
     * - signals != null
     */
    private final SignalSet signals;


    //===============================================
    // Constructors
    //===============================================
    /**
     * Constructor for an always applying enabled state with an empty signal set.
     * <p>
     * Attention: This constructor creates new objects.  If always is needed, use the
     * static resource ALWAYS instead!
     */
    protected Enabled(boolean always){
        // The flag only separates this constructor from the SignalSet one; passing false fails the
        // assertion.
        assert always;
        this.signals = new SignalSetImpl();
    }

    /**
     * Wrapping constructor
     *
     * @param signals the set of signals
     */
    public Enabled(SignalSet signals){
        assert signals != null;
        this.signals = signals;
    }


    //===============================================
    // Required Operations
    //===============================================
    /**
     * Checks whether this is flow annotated as always enabled.
     * <p>
     * An always annotated enabled flag can only be represented by an empty set of
     * signals.
     *
     * @return true if the set of signals is empty
     */
    public boolean isAlways(){
        // Any empty set counts as always, including one passed to the public constructor, so such
        // an object equals ALWAYS.
        return this.signals.isEmpty();
    }

    /**
     * Returns the signal set relevant for this enabled flag.
     *
     * @return  the flags signals; empty if isAlways is true
     */
    public SignalSet getSignals(){
        // This returns the internal set itself. Adding signals to the set of ALWAYS would change
        // it for every holder of that constant.
        return this.signals;
    }


    //==========================================
    // Lifting
    //==========================================
    /**
     * Lifts all signals one level up from the level of the current enabled object.
     * @return the enabled object with all signals one level higher up
     */
    public Enabled lift(){
        return new Enabled(this.signals.lift());
    }


    //===============================================
    // Auxiliary
    //===============================================
    @Override
    public boolean equals(Object obj){
        if(obj instanceof Enabled){
            // Two always states are equal whatever set objects they hold.
            if(this.isAlways())
                return ((Enabled)obj).isAlways();
            assert signals  != null;
            return signals.equals(((Enabled)obj).signals);
        }
        // For a non-Enabled argument, the identity check in Object can only yield false.
        return super.equals(obj);
    }

    @Override
    public int hashCode(){
        // This stays consistent with equals as long as every empty set hashes alike.
        return (signals==null)?0:signals.hashCode();
    }

    @Override
    public String toString(){
        if(isAlways())
            return "always";
        return signals + "";
    }
}
