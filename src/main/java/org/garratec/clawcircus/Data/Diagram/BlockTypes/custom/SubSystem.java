package org.garratec.clawcircus.Data.Diagram.BlockTypes.custom;

/**
 * The class BlockFactory finds for the <code>SubSystem</code> block type.
 */
public class SubSystem extends org.garratec.clawcircus.Data.Diagram.SubSystem
{
}
