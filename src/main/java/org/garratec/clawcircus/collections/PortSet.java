/*
 * Set type whose element type is fixed to diagram ports.
 */
package org.garratec.clawcircus.collections;

import org.garratec.clawcircus.Data.Diagram.Port;
import org.garratec.clawcircus.collections.core.Set;

public interface PortSet extends Set<Port> {
}
