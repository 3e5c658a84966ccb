/*
 * An insertion-ordered set of diagram Port elements that uses the core LinkedHashSet operations
 * unchanged.
 */
package org.garratec.clawcircus.collections.impl;

import org.garratec.clawcircus.Data.Diagram.Port;
import org.garratec.clawcircus.collections.PortSet;
import org.garratec.clawcircus.collections.core.LinkedHashSet;

public class PortSetImpl
extends LinkedHashSet<Port> implements PortSet {
}
