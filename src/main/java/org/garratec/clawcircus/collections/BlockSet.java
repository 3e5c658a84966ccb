/*
 * Set type whose element type is fixed to diagram blocks.
 */
package org.garratec.clawcircus.collections;

import org.garratec.clawcircus.Data.Diagram.Block;
import org.garratec.clawcircus.collections.core.Set;

public interface BlockSet extends Set<Block> {

}
