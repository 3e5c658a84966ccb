package org.garratec.clawcircus.Data.Diagram.BlockTypes.custom;

import org.garratec.clawcircus.Data.ClaSP.BlockWiring;
import org.garratec.clawcircus.Data.ClaSP.Enabled;
import org.garratec.clawcircus.Data.ClaSP.Flow;
import org.garratec.clawcircus.Data.Simulink.MdlBlock;
import org.garratec.clawcircus.collections.FlowSet;
import org.garratec.clawcircus.collections.SignalList;
import org.garratec.clawcircus.collections.SignalSet;
import org.garratec.clawcircus.collections.impl.FlowSetImpl;
import org.garratec.clawcircus.collections.impl.SignalListImpl;
import org.garratec.clawcircus.collections.impl.SignalSetImpl;
import org.garratec.clawcircus.exceptions.MdlSemanticException;
import org.garratec.clawcircus.utils.MdlUtils;

/**
 * Extends <code>gen.Outport</code> with the actual port number.
 * The number must be a positive integer.
 */
public class Outport
extends org.garratec.clawcircus.Data.Diagram.BlockTypes.gen.Outport
{
    /**
     * The actual port number of this outport.
     * Must be a positive integer.
     */
    protected int port_num;

    /**
     * Returns the actual port number of this outport.
     */
    @Override
    public int getPortNum()
    {
        return port_num;
    }

    /**
     * Sets the actual port number of this outport.
     * Must be a positive integer.
     */
    public void setPortNum(int port_num)
    {
        // Zero and negative values are rejected, so a stored port number is always at least 1 once
        // set.
        if (port_num < 1)
            throw new IllegalArgumentException("Port number must be a positive integer.");

        this.port_num = port_num;
    }

    @Override
    public void initialise() throws MdlSemanticException
    {
        super.initialise();

        // Without the MdlBlock annotation the port number is not read and stays 0.
        if (hasAnnotation(MdlBlock.class))
            setPortNum(MdlUtils.getIntegerAttribute("Port", getAnnotation(MdlBlock.class)));
    }

    /**
     * Wires exactly one incoming link to this block's own signal. getUniqueLink is called once, so
     * the block is expected to have a single link.
     */
    @Override
    public BlockWiring calcBlockWiring()
    {
        SignalList linkSignals = new SignalListImpl();
        SignalList ownSignals = new SignalListImpl();

        // incoming signals
        linkSignals.add(getUniqueLink().getSignal());

        // outgoing signals
        ownSignals.add(getSignal());

        // unilateral flow
        FlowSet flows = new FlowSetImpl();
        // The from-set holds only the linked signal and the to-set only this block's signal.
        // Filling them from the lists keeps both views consistent.
        SignalSet fromSignals = new SignalSetImpl();
        SignalSet toSignals = new SignalSetImpl();

        fromSignals.addAll(linkSignals);
        toSignals.addAll(ownSignals);

        // A single always-enabled flow from the linked signal to the own signal. No other flows
        // exist for this block.
        flows.add(new Flow(Enabled.ALWAYS, false, fromSignals, toSignals));

        return new BlockWiring(linkSignals, ownSignals, flows);
    }
}
