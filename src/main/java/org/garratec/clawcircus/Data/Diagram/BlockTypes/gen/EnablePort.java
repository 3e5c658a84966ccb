package org.garratec.clawcircus.Data.Diagram.BlockTypes.gen;

import org.garratec.clawcircus.Data.Diagram.BlockFactory;
import org.garratec.clawcircus.Data.Diagram.PortBlock;
import org.garratec.clawcircus.collections.BlockList;
import org.garratec.clawcircus.collections.impl.BlockListImpl;
import org.garratec.clawcircus.exceptions.BlockInstantiationException;

/**
 * @see PortBlock
 */
public class EnablePort extends PortBlock
{
    public EnablePort()
    {
        // Not translatable and stateless, like the other input-side port blocks.
        super(0, 1);

        setProperty("translatable", false);
        setProperty("state", false);
    }

    @Override
    public BlockList getChildren()
    {
        // Returns a fresh empty list each call. Callers cannot add children through it.
        return new BlockListImpl();
    }

    /**
    * Safe instantiation of the respective class using the instance factory.
    * @throws AssertionError if the components registry could not instantiate the object
    * @see org.garratec.clawcircus.Data.Diagram.BlockFactory
    */
    public static EnablePort create()
    {
        try
        {
            // The cast relies on the factory mapping "EnablePort" to this class. An instantiation
            // failure becomes an AssertionError, so callers need no checked handling.
            return (EnablePort) BlockFactory.create("EnablePort");
        }
        catch (BlockInstantiationException e)
        {
            throw new AssertionError(e);
        }
    }
}
