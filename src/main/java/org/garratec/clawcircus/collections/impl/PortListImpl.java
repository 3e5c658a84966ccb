/*
 * A linked list of diagram Port elements, with null-skipping add and toString from StringUtils.
 */
package org.garratec.clawcircus.collections.impl;

import org.garratec.clawcircus.Data.Diagram.Port;
import org.garratec.clawcircus.collections.PortList;
import org.garratec.clawcircus.collections.core.LinkedList;

public class PortListImpl
extends LinkedList<Port> implements PortList {
}
