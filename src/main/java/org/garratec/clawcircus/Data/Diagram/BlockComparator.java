package org.garratec.clawcircus.Data.Diagram;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Orders blocks as Block.compareTo does: subsystems first, then the port blocks, then all
 * other block types alphabetically.
 */
public class BlockComparator implements Comparator<Block> {

	/**
	 * Rank of a block type; a lower rank comes first. Types missing here come after all of them.
	 */
	public static final Map<String, Integer> BLOCK_TYPES_ORDER = new HashMap<>();

	static {
		BLOCK_TYPES_ORDER.put("SubSystem", 0);
		BLOCK_TYPES_ORDER.put("Inport", 1);
		BLOCK_TYPES_ORDER.put("Outport", 2);
		BLOCK_TYPES_ORDER.put("EnablePort", 3);
		BLOCK_TYPES_ORDER.put("TriggerPort", 4);
		BLOCK_TYPES_ORDER.put("ActionPort", 5);
	}

	@Override
	public int compare(Block lBlock, Block rBlock) {
		return lBlock.compareTo(rBlock);
	}
}
