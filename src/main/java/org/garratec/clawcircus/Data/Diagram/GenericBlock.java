/*
 * Represents library-defined block types that have no dedicated class. It reports the given type
 * name, has no children, and stores the translatable and state flags as properties.
 */
package org.garratec.clawcircus.Data.Diagram;

import org.garratec.clawcircus.collections.BlockList;
import org.garratec.clawcircus.collections.impl.BlockListImpl;

public final class GenericBlock extends Block {
	
	private final String block_type;
	
	public GenericBlock(String block_type, Integer inports, Integer outports, boolean translatable, boolean state) {
		
		// A null count starts the block with zero ports and sets the matching infer property, so
		// initialise later sizes the ports from the MDL attributes.
		super(inports == null ? 0 : inports,
				outports == null ? 0 : outports);
		assert block_type != null;
		this.block_type = block_type;
		
		this.setProperty("infer_inputs_dynamically", (inports == null));
		this.setProperty("infer_outputs_dynamically", (outports == null));
		this.setProperty("translatable", translatable);
		this.setProperty("state", state);
	}
	
	@Override
	public String getBlockType() {
		return block_type;
	}
	
	@Override
	public BlockList getChildren() {
		return new BlockListImpl();
	}

}
