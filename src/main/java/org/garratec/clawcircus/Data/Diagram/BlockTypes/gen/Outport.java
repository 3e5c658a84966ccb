package org.garratec.clawcircus.Data.Diagram.BlockTypes.gen;

import org.garratec.clawcircus.Data.Diagram.BlockFactory;
import org.garratec.clawcircus.Data.Diagram.PortBlock;
import org.garratec.clawcircus.collections.BlockList;
import org.garratec.clawcircus.collections.impl.BlockListImpl;
import org.garratec.clawcircus.exceptions.BlockInstantiationException;

/**
 * @see PortBlock
 */
public class Outport extends PortBlock
{
    public Outport()
    {
        // The counts are the reverse of Inport. This is the only port block here marked
        // translatable.
        super(1, 0);

        setProperty("translatable", true);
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
    public static Outport create()
    {
        try
        {
            // The cast relies on the factory mapping "Outport" to this class. Failure becomes an
            // AssertionError, so callers need no checked handling.
            return (Outport) BlockFactory.create("Outport");
        }
        catch (BlockInstantiationException e)
        {
            throw new AssertionError(e);
        }
    }
}
