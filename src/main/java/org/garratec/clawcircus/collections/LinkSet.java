/*
 * Set of diagram links that can be converted into a signal set.
 */
package org.garratec.clawcircus.collections;

import org.garratec.clawcircus.Data.Diagram.Link;
import org.garratec.clawcircus.collections.core.Set;

public interface LinkSet extends Set<Link> {
  public SignalSet toSignalSet();
}
