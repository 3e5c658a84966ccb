package org.garratec.clawcircus.Data.Diagram.BlockTypes.custom;

import org.garratec.clawcircus.Data.Simulink.MdlBlock;
import org.garratec.clawcircus.exceptions.MdlSemanticException;
import org.garratec.clawcircus.utils.MdlUtils;

/**
 * Extends <code>gen.Inport</code> with the actual port number.
 * The number must be a positive integer.
 */
public class Inport extends org.garratec.clawcircus.Data.Diagram.BlockTypes.gen.Inport
{
    /**
     * The actual port number of this inport.
     * Must be a positive integer.
     */
    protected int port_num;

    /**
     * Returns the actual port number of this inport.
     */
    @Override
    public int getPortNum()
    {
        return port_num;
    }

    /**
     * Sets the actual port number of this inport.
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

        // Only blocks read from an MDL file carry this annotation. Otherwise port_num stays 0
        // until setPortNum is called.
        if (hasAnnotation(MdlBlock.class))
            setPortNum(MdlUtils.getIntegerAttribute("Port", getAnnotation(MdlBlock.class)));
    }
}
