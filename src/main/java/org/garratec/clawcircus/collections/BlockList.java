/*
 * List of diagram blocks whose clone returns a copy of the list.
 */
package org.garratec.clawcircus.collections;

import org.garratec.clawcircus.Data.Diagram.Block;
import org.garratec.clawcircus.collections.core.List;

public interface BlockList extends List<Block> {
  public Object clone();
}
