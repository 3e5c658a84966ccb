/*
 * Set of ClaSP flows that also provides a lift operation.
 */
package org.garratec.clawcircus.collections;

import org.garratec.clawcircus.Data.ClaSP.Flow;
import org.garratec.clawcircus.collections.core.Set;

public interface FlowSet extends Set<Flow> {
  public FlowSet lift();
}
