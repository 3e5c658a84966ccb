package org.garratec.clawcircus.utils;

import java.util.Iterator;

import org.garratec.clawcircus.Data.Diagram.Block;
import org.garratec.clawcircus.Data.Diagram.Link;
import org.garratec.clawcircus.Data.Diagram.Port;
import org.garratec.clawcircus.Data.Diagram.SubSystem;
import org.garratec.clawcircus.collections.BlockList;
import org.garratec.clawcircus.collections.LinkSet;
import org.garratec.clawcircus.collections.impl.BlockListImpl;

/**
 * Extension Methods for the Diagram Model.
 */
public class DiagramUtils {

	/**
	 * An output port may feed several inputs through one shared link, but the input port must not
	 * be connected yet. These asserts only run with -ea.
	 */
	public static Link connect(Port out_port, Port in_port) {
		// Assert that the user didn't mess anything up.
		assert out_port.isValid();
		assert out_port.isOutput();
		assert in_port.isValid();
		assert in_port.isInput();
		assert !in_port.isConnected();
		// Reuse the source port's link or attach the source port to a new link.
		Link link;
		// Reusing the existing link keeps one link per source port when a signal fans out.
		if (!out_port.isConnected()) {
			link = new Link(out_port);
		}
		else {
			link = out_port.getLink();
		}
		// Now connect the link to the destination port.
		link.attachToPort(in_port);
		return link;
	}

	/**
	 * Returns the internal links of the subsystem, excluding those
	 * whose source block is a port block.
	 *
	 * Note that inner links should be distinguished from "subsystem interface links" that
	 * merely connect a port block with a destination block.
	 */
	public static LinkSet getInnerLinks(SubSystem subsys) {
		LinkSet result = subsys.getInternalLinks();
		// Removing through the iterator avoids a ConcurrentModificationException while filtering.
		for (Iterator<Link> iter = result.iterator(); iter.hasNext();) {
			Link link = iter.next();
			if (link.getSrcBlock().isPort()) { // then it's a subsystem interface link.
				iter.remove();
			}
		}
		return result;
	}

	/**
	 * Returns all blocks (including subordinate blocks) that introduce
	 * state in the mdl model based on the "state" meta data key.
	 */
	public static BlockList getSubordinateBlocksWithState(Block block) {
		BlockList result = new BlockListImpl();
		if (block.getProperty("state", Boolean.class)) {
			result.add(block);
		}
		if (block.isSubSystem()) {
			for (Block b : ((SubSystem) block).getBlocks()) {
				result.addAll(getSubordinateBlocksWithState(b));
			}
		}
		return result;
	}

	/**
	 * Returns whether there are subordinate blocks that introduce
	 * state in the mdl model based on the "state" meta data key.
	 */
	public static boolean hasSubordinateBlocksWithState(Block block) {
		if (block.getProperty("state", Boolean.class)) {
			return true;
		}
		if (block.isSubSystem()) {
			for (Block b : block.getChildren()) {
				if (hasSubordinateBlocksWithState(b)) {
					return true;
				}
			}
		}
		return false;
	}

}
