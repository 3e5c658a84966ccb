package org.garratec.clawcircus.Data.ClaSP;

import org.garratec.clawcircus.Data.Diagram.Block;
import org.garratec.clawcircus.Data.Diagram.Link;
import org.garratec.clawcircus.Data.Diagram.ResolveMethod;
import org.garratec.clawcircus.collections.SignalSet;
import org.garratec.clawcircus.collections.impl.SignalSetImpl;
import org.garratec.clawcircus.utils.ClaSPUtils;

/**
 * A reference to a signal on the corresponding Simulink level.
 * <p>
 * Opposed to signals obtained by MatLab's API (or Simulink's API) Signals are not
 * necessarily connected to a Link.  Signals are only access nodes.  Technically they
 * stand for signals when derived from a tap, which is a data-port or an inport.
 * <p>
 * The relation between Signals and their ClaSP-representation is 1:1, with a few special
 * cases:
 *   - A Signal can be sent to multiple blocks, therefore Signal objects are generated
 *     multiple times and are also referred to as stumps in the corresponding comment
 *   - A signal can enter a block's data-input port and immediately be sent out
 *     data-output port.  In this case, the Signal is generated twice; once for the
 *     data-input, and once for data-output port.
 * Moreover, not all Signals are included in the Elevator.
 * <p>
 * Signal objects should never be modified: though they store the src block + port, they
 * are not responsible for modifying the links.
 * <p>
 * Internally Signal objects are composed of a Link. It is important that an instantiated
 * Signal has a non-null Link.  The src connectivity of this link comes in handy to query
 * many of the following properties:
 * - name
 * - relation
 * - hierarchical level
 * If the link is unconnected the Signal is considered an under-specification.
 *
 *
 */
public class Signal {
    public static final String SIGNAL_SUFFIX = "_out";

    /**
     * A reference to the Link.
     * <p>
     * Invariants:
     * - wire != null
     */
    protected final Link wire;


    /**
     * Default constructor.
     * <p>
     * Attention: wire must be a connected link (that is: must have source block)
     *
     * @param wire the link defining this signal
     */
    public Signal(Link wire){
        assert wire != null;
        this.wire = wire;
    }


    //==========================================
    // Namings
    //==========================================
    /**
     * Returns the corresponding link.
     * @return the link defining this signal
     */
    public Link getLink(){
        return wire;
    }

    /**
     * Returns the name of the current signal.
     * @return the name derived from the source block and, if needed, the source port
     */
    public String getName(){
        // The link must have a source. toString uses this method, so printing an unconnected
        // signal depends on this precondition too.
        assert wire.isSrcConnected();
        Block srcBlock = this.wire.getSrcBlock();
        String signalName = srcBlock.getPath().getClawZName();
        // Example: a non-inport source named A with one output gives A_out; an inport named A
        // gives just A.
        if(!srcBlock.isInport())
            signalName += SIGNAL_SUFFIX;
        // The port number is added only when the source has several outputs. Example: output port
        // 2 of a two-output block A gives A_out2.
        if(srcBlock.getOutputPortsNum() > 1)
            signalName += this.wire.getSrcPort().getPortNum();
        return signalName;
    }


    //==========================================
    // Lifting
    //==========================================
    /**
     * Lift a signal by one level upwards, that is: If this signal belongs to a signal
     * that connects into the next respective parent block, then the corresponding signal
     * is returned.
     * <p>
     * If this isn't possible, then null is returned.
     * <p>
     * Precondition:
     * - signal is connected to src
     * - signal is a port, thus has a parent, thus could possibly be connected to another
     *   signal
     * <p>
     * @todo This should get a LiftStrategy object which determines the lift behaviour: 1)
     *       how connections are resolved, 2) how implicit connectivity is handled, which
     *       Signal to ... use in the end, et cetera.
     *
     * @return a Signal if lifting is possible, else null
     */
    public Signal lift(){
        // Null results when the link is unconnected, the source port has no parent, or the
        // resolved parent port carries no link.
        if(wire.isSrcConnected()){
            Block srcBlock = this.wire.getSrcBlock();
            assert srcBlock.isPort();
            if(srcBlock.hasParent()){
                Link liftedLink = srcBlock.resolveIntoPort().getLink();
                if(liftedLink != null)
                    return liftedLink.getSignal();
            }
        }
        return null;
    }

    /**
     * Unlifts a signal by going into the next respective rinps level.  If this is not
     * possible, null is returned.
     * <p>
     * Precondition:
     * - signal is connected to src
     * - signal is a port, thus has a parent, thus could possibly be connected to another
     *   signal
     */
    public Signal unlift(){
        if(wire.isSrcConnected()){
            assert wire.getSrcBlock().isSubSystem();
            // Unlifting requires the source block to be a subsystem; the signal is found by
            // resolving its port internally.
            return ClaSPUtils.getSignalFromPort(wire.getSrcPort(), ResolveMethod.INTERNAL);
        }
        return null;
    }


    //===========================================
    // Properties of Signals
    //===========================================
    /**
     * Obtains a set of signals which can be traced back to being "rinps" at inport blocks.
     * Such sets often appear as actual parameters in instantiations of clawFlow, since not
     * all signals necessarily have a rinps relation by flows in Setups and Results.
     * <p>
     * If this signal directly connects an inport, the current signal is returned in the
     * signal set.
     * <p>
     * Otherwise this signal traces to its src block's output signal and then goes
     * recursively back as long as unique real rinps are obtained.  In case the current
     * signal's src is not an Inport, but has no rinps in the block's BlockWiring, most
     * probably there is an incompleteness in the specification.  If possible it should be
     * tried to add a suspension setup flow.
     *
     * @return   a SignalSet with the inport signals this signal depends on; only the
     *           current signal if it directly connects to an inport, empty if the
     *           current signal has no inport-dependency
     */
    public SignalSet traceBackToInputs(){
        // An unconnected signal yields an empty set. Otherwise the recursion ends only where each
        // chain reaches an inport or a flow with empty rinps.
        SignalSet ret = new SignalSetImpl();
        if(this.wire.isSrcConnected()){
            if(this.connectsInport())
                ret.add(this);
            else { // not directly an inport-signal
                BlockWiring wiring = this.wire.getSrcBlock().getBlockWiring();
                Flow dependencies = wiring.getFlow(this);
                if(dependencies == null){
                    // With assertions disabled, this signal contributes no inputs; getFlow has
                    // already logged a warning.
                    assert false;
                } else { // this signal has rinps; trace those
                    for(Signal in : dependencies.getRInps())
                        ret.addAll(in.traceBackToInputs());
                }
            }
        }
        return ret;
    }

    /**
     * Checks whether the current signal is an inport signal.
     * Precondition: signal is connected to src
     *
     * @return true if signal is connected directly to  a src block, which is an Inport
     */
    public boolean connectsInport(){
        // This returns false for an unconnected link instead of reading a missing source block.
        return wire.isSrcConnected() && wire.getSrcBlock().isInport();
    }


    //==========================================
    // Auxiliary
    //==========================================
    /**
     * Equality of signals is equality of the underlying defining links.
     * <p>
     * Note that even the behavioural properties of two signals are equal to the ones of
     * their respective links, they might be equal but nevertheless gain some different
     * properties; for instance, they might be accessed differently, for instance using
     * lifting via different ports rinps in Simulink.
     *
     * @param obj another signal
     * @return             true if links are equal.
     */
    @Override
    public boolean equals(Object obj){
        // Separate Signal objects created for the same link, such as stumps, are equal and
        // collapse into one element in sets.
        if(obj instanceof Signal)
            return this.wire.equals(((Signal) obj).wire);
        else
            return false;
    }

    @Override
    public int hashCode(){
        // Hashing by link keeps hashCode consistent with equals.
        return this.wire.hashCode();
    }

    @Override
    public String toString(){
        return this.getName();
    }
}
