package org.garratec.clawcircus.Data.Diagram.BlockTypes.gen;

import org.garratec.clawcircus.Data.Diagram.BlockFactory;
import org.garratec.clawcircus.Data.Diagram.PortBlock;
import org.garratec.clawcircus.collections.BlockList;
import org.garratec.clawcircus.collections.impl.BlockListImpl;
import org.garratec.clawcircus.exceptions.BlockInstantiationException;

/**
 * @see PortBlock
 */
public class ActionPort extends PortBlock
{
    public ActionPort()
    {
        // Fixed counts are passed to PortBlock here, unlike SFunction.
        super(0, 1);

        setProperty("translatable", false);
        setProperty("state", false);
    }

    @Override
    public BlockList getChildren()
    {
        // Returns a fresh empty list on each call, so port blocks have no children. Changes to the
        // result do not affect the block.
        return new BlockListImpl();
    }

    /**
    * Safe instantiation of the respective class using the instance factory.
    * @throws AssertionError if the components registry could not instantiate the object
    * @see org.garratec.clawcircus.Data.Diagram.BlockFactory
    */
    public static ActionPort create()
    {
        try
        {
            // The cast relies on the factory mapping "ActionPort" to this class. A failure is
            // treated as a programming error, so callers need no checked handling.
            return (ActionPort) BlockFactory.create("ActionPort");
        }
        catch (BlockInstantiationException e)
        {
            throw new AssertionError(e);
        }
    }
}
