package org.garratec.clawcircus.Data.Diagram.BlockTypes.gen;

import org.garratec.clawcircus.Data.Diagram.Block;
import org.garratec.clawcircus.Data.Diagram.BlockFactory;
import org.garratec.clawcircus.collections.BlockList;
import org.garratec.clawcircus.collections.impl.BlockListImpl;
import org.garratec.clawcircus.exceptions.BlockInstantiationException;

/**
 * @see Block
 */
public class SFunction extends Block
{
    public SFunction()
    {
        // Zero fixed counts combined with dynamic inference. The custom subclass turns inference
        // off and takes the counts from Ports.
        super(0, 0);

        setProperty("infer_inputs_dynamically", true);
        setProperty("infer_outputs_dynamically", true);
        setProperty("translatable", false);
        setProperty("state", false);
    }

    @Override
    public BlockList getChildren()
    {
        return new BlockListImpl();
    }

    @Override
    public String getBlockType()
    {
        // The hyphenated MDL type name differs from the factory key "SFunction" used in create.
        return "S-Function";
    }

    /**
    * Safe instantiation of the respective class using the instance factory.
    * @throws AssertionError if the components registry could not instantiate the object
    * @see org.garratec.clawcircus.Data.Diagram.BlockFactory
    */
    public static SFunction create()
    {
        try
        {
            // The factory key has no hyphen, unlike getBlockType. The cast assumes the factory
            // maps it to this class.
            return (SFunction) BlockFactory.create("SFunction");
        }
        catch (BlockInstantiationException e)
        {
            throw new AssertionError(e);
        }
    }
}
