package org.garratec.clawcircus.Data.ClaSP;

import java.util.Iterator;

import org.garratec.clawcircus.Application.GlobalErrorHandler;
import org.garratec.clawcircus.collections.FlowSet;
import org.garratec.clawcircus.collections.SignalList;
import org.garratec.clawcircus.collections.SignalSet;
import org.garratec.clawcircus.collections.impl.FlowSetImpl;
import org.garratec.clawcircus.collections.impl.SignalSetImpl;
import org.garratec.clawcircus.misc.AnnotationInterface;

/**
 * A representation of the data-flow semantics of a Block.
 * <p>
 * Internally a block's data-flow semantics is represented as a BlockWiring object which
 * contains input and output signals as well as a set of flows describing how they are
 * related.
 * <p>
 * Regarding directions of BlockWiring objects: BlockWiring objects always represent the
 * data-flow from the perspective of a block.  That is, signals of the inps list are data
 * flowing into the block and the signals of the outs list are flowing out.  This
 * perspective changes though, as soon as such a BlockWiring object is used in other
 * contexts, such as for AutoPorts, where in and outputs have to be reverted.
 *
 */
public class BlockWiring
implements AnnotationInterface<BlockWiring> {
    /**
     * A reference to the SignalList, holding the input signals to this block.
     * <p>
     * Attention: An input signal is a data-flow input signal; that is port instances
     * with data-input ports connected to the corresponding outports do not count.
     */
    protected final SignalList inps;

    /**
     * A reference to the SignalList, holding the output signals from this block
     * <p>
     * Attention: An output signal is a data-flow output signal; that is port instances
     * with data-output ports connected to the corresponding inports do not count.
     */
    protected final SignalList outs;

    /**
     * A reference to the FlowSet containing all information how inputs and enable signals
     * relate to outputs by data-flow dependencies.
     * <p>
     * The set of flows are always considered to be in context the lists of this object's
     * inps and outs signals.  This means a flow's relation input signals and output
     * signals are (strict) sub-sets of this block wiring's inps and outs.
     */
    protected FlowSet flows;

    /**
     * Default constructor wrapping the internal lists and sets.
     *
     * @param inps  the SignalList with input signals
     * @param outs  the SignalList with output signals
     * @param flows the FlowSet with the data-flow dependencies
     */
    public BlockWiring(SignalList inps, SignalList outs, FlowSet flows){
        // The null checks hold only when assertions are enabled. inps and outs are fixed, while
        // flows is replaced by minimise and maximise.
        assert inps  != null;
        assert outs  != null;
        assert flows != null;
        this.inps     = inps;
        this.outs     = outs;
        this.flows    = flows;
    }

    /**
     * Returns the SignalList with input signals of this wiring.
     * @return a reference to the input SignalList
     */
    public SignalList getInps(){
        return inps;
    }

    /**
     * Returns the SignalList with output signals of this wiring.
     * @return a reference to the output SignalList
     */
    public SignalList getOuts(){
        return outs;
    }

    /**
     * Returns the flow set of this wiring.
     * @return a reference to the internal flow set
     */
    public FlowSet getFlows(){
        return flows;
    }

    /**
     * Returns a set of all in- and output signals of this wiring
     * @return a set of in- and output signals
     */
    public SignalSet getInterface(){
        // A new set is built on every call, so changes to it do not reach inps or outs.
        SignalSet iface = new SignalSetImpl();
        for(Signal inp : inps)
            iface.addIfNotNull(inp);
        for(Signal out : outs)
            iface.addIfNotNull(out);
        return iface;
    }

    /**
     * Looks for a flow set which contains the given signal in its pouts.
     *
     * @param out an output signal
     * @return the corresponding flow; null if out is not in context or wiring is inconsistent
     */
    public Flow getFlow(Signal out){
        // The assertion only runs with assertions enabled. Without them, an out signal not in this
        // wiring reaches the warning and null.
        assert this.outs.contains(out);
        // The first flow whose pouts contain out is returned. After maximise there is exactly one
        // candidate per output.
        for(Flow fl : flows)
            if(fl.getPOuts().contains(out))
                return fl;
        // A missing flow is reported as a warning and null is returned rather than thrown, so
        // callers must check for null.
        GlobalErrorHandler.warning("Couldn't obtain rinps for output signal " + out + "; flow sets seems to be incomplete.");
        return null;
    }

    /**
     * Normalisation currently means only merging flows with minimise.
     */
    public void normalise(){
        //@todo implement some real normalisation (or get rid of it)
        minimise();
    }

    /**
     * Minimise the set of Flow sets
     * <p>
     * In a minimised set of flows sets, all flow sets with equal sets of rinps, equal
     * enabled signals and equal ordering are merged.
     */
    public void minimise(){
        // This drains the current flow set. Each round picks one flow and removes it, then folds
        // in every remaining flow with equal rinps, enabled state and ordering by adding their
        // pouts to its own. Example: {x -> a}, {x -> b} and {y -> c} become {x -> a, b} and {y ->
        // c}.
        FlowSet minimised = new FlowSetImpl();
        while(!flows.isEmpty()){
            Flow fl = flows.select();
            flows.remove(fl);
            Iterator<Flow> it = flows.iterator();
            while(it.hasNext()){
                Flow fl2 = it.next();
                if(  fl2.getRInps().equals(fl.getRInps())
                  && fl2.getEnabled().equals(fl.getEnabled())
                  && fl2.isOrdered() == fl.isOrdered()){
                    fl.getPOuts().addAll(fl2.getPOuts());
                    // Merged flows are removed through the iterator, so select never picks them in
                    // a later round.
                    it.remove();
                }
            }
            minimised.add(fl);
        }
        // The old set object is left empty, so a reference obtained earlier from getFlows now sees
        // no flows.
        flows = minimised;
    }

    /**
     * Maximise the set of Flow sets
     * <p>
     * In a maximised set of flows sets, each flow set has exactly one possible output.
     * So essentially this is the opposite of minimising.
     */
    public void maximise(){
        // Each flow is split into one flow per possible output, reusing the same enabled state,
        // ordering and rinps. Example: {x -> a, b} becomes {x -> a} and {x -> b}. A flow with no
        // pouts produces nothing and is dropped.
        FlowSet maxFlows = new FlowSetImpl();
        for(Flow fl : flows){
            for(Signal pout : fl.getPOuts()){
                SignalSet outsOnly = new SignalSetImpl();
                outsOnly.add(pout);
                maxFlows.add(new Flow(fl.getEnabled(), fl.isOrdered(), fl.getRInps(),
                        outsOnly));
            }
        }
        flows = maxFlows;
    }

    //==========================================
    // Lifting
    //==========================================
    /**
     * Lifts this wiring, intended for ASTs, such that in case this wiring is for
     * representing the data-flow of a non-virtual block, relation inputs and possible
     * outputs are lifted to the parent's higher level.
     * <p>
     * Precondition: This wiring belongs to a non-virtual block.
     * <p>
     * Since Signals encode signals and signals are nodes inside an AST-like structure, it
     * is possible that the parent of a signal does not contain the actual signal's
     * source, since it is higher up in the hierarchy.  This function lifts all relation
     * and possible output signals of rinps and pouts' respective Flow sets one level up.
     *
     * @return a new wiring with inps, outs and flows lifted one level up
     */
    public BlockWiring lift(){
        // The result goes through the constructor, so each lifted part must be non-null when
        // assertions are enabled.
        return new BlockWiring(this.inps.lift(), this.outs.lift(), this.flows.lift());
    }

    //==========================================
    // Annotation Interface
    //==========================================
    /**
     * Obtains the annotation key.
     *
     * @return the type key
     */
    @Override
    public Class<BlockWiring> getAnnotationKey(){
        return BlockWiring.class;
    }

    /**
     * Yields human-readable representation of the wiring, especially for debugging.
     * @return the inps, outs and flows of this wiring as text
     */
    @Override
    public String toString(){
        StringBuilder str = new StringBuilder();
        str.append("[BlockWiring]\n");
        str.append(" inps = " + this.inps.toString() + "\n");
        str.append(" outs = " + this.outs.toString() + "\n");
        str.append(" flows = " + this.flows.toString() + "\n");
        return str.toString();
    }
}
