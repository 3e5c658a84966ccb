/*
 * List of ClaSP signals that also provides a lift operation.
 */
package org.garratec.clawcircus.collections;

import org.garratec.clawcircus.Data.ClaSP.Signal;
import org.garratec.clawcircus.collections.core.List;

public interface SignalList extends List<Signal> {
  public SignalList lift();
}
