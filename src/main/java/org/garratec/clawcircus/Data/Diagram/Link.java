/*
 * A Link joins at most one output port, its source, to a set of input ports, its destinations, and
 * owns one Signal built from itself. attachToPort and detachFromPort first update the owning block
 * through Block.attachLink and detachLink, then record or drop the port here by its direction.
 * Using only these methods keeps the block side and the link side in step. The vararg constructor
 * attaches at once, while the empty one leaves the link unconnected.
 */
package org.garratec.clawcircus.Data.Diagram;

import org.garratec.clawcircus.Data.ClaSP.Signal;
import org.garratec.clawcircus.collections.BlockList;
import org.garratec.clawcircus.collections.BlockSet;
import org.garratec.clawcircus.collections.PortSet;
import org.garratec.clawcircus.collections.impl.BlockListImpl;
import org.garratec.clawcircus.collections.impl.BlockSetImpl;
import org.garratec.clawcircus.collections.impl.PortSetImpl;

/**
 * 
 * Note: when creating a Link manually, the application of attach* methods to
 * the new Link is necessary.
 * 
 */
public class Link {

	/**
	 * Stays null until an OUTPUT port is attached; attachToPort asserts that a second source is
	 * never set.
	 */
	protected Port src_port = null;
	protected final PortSet dst_ports = new PortSetImpl();

	/**
	 * Built during field initialisation, so the Signal receives this link before any port is
	 * attached.
	 */
	protected final Signal signal = new Signal(this);

	public Link() {
	}

	public Link(Port... ports) {
		this();
		attachToPorts(ports);
	}

	public Port getSrcPort() {
		return src_port;
	}

	public boolean isSrcConnected() {
		return src_port != null;
	}

	public PortSet getDstPorts() {
		return dst_ports;
	}

	public boolean hasDstPorts() {
		return !dst_ports.isEmpty();
	}

	public Block getSrcBlock() {
		if (src_port == null) {
			return null;
		} else {
			return src_port.getBlock();
		}
	}

	public BlockSet getDstBlocks() {
		BlockSet set = new BlockSetImpl();
		for (Port p : dst_ports) {
			set.add(p.getBlock());
		}
		return set;
	}

	public PortSet getConnectedPorts() {
		PortSet set = new PortSetImpl();
		if (isSrcConnected()) {
			set.add(getSrcPort());
		}
		set.addAll(getDstPorts());
		return set;
	}

	/**
	 * Returns a list, not a set, so a block that is both source and destination appears twice;
	 * destinations alone are deduplicated by getDstBlocks.
	 */
	public BlockList getConnectedBlocks() {
		BlockList list = new BlockListImpl();
		if (isSrcConnected()) {
			list.add(getSrcBlock());
		}
		list.addAll(getDstBlocks());
		return list;
	}

	public void attachToPort(Port port) {
		// The block is told first, so if attachLink fails the link's own fields are left
		// unchanged.
		port.getBlock().attachLink(this, port);

		switch (port.getDir()) {
		case OUTPUT:
			assert !isSrcConnected();
			this.src_port = port;
			break;

		case INPUT:
			dst_ports.add(port);
			break;

		default:
			break;
		}
	}

	public void detachFromPort(Port port) {
		port.getBlock().detachLink(this, port);

		switch (port.getDir()) {
		case OUTPUT:
			assert isSrcConnected();
			this.src_port = null;
			break;

		case INPUT:
			assert dst_ports.contains(port);
			dst_ports.remove(port);
			break;

		default:
			break;
		}
	}

	public void attachToPorts(Port... ports) {
		for (Port p : ports) {
			attachToPort(p);
		}
	}

	public void detachFromPorts(Port... ports) {
		for (Port p : ports) {
			detachFromPort(p);
		}
	}

	public void detachAll() {
		// Snapshot of source plus destinations taken before detaching, because detachFromPort
		// clears src_port and removes from dst_ports as the loop runs.
		Port[] ports = getConnectedPorts().toArray(new Port[0]);
		detachFromPorts(ports);
	}

	public Signal getSignal() {
		return signal;
	}

	@Override
	public String toString() {
		return src_port + " -> " + dst_ports.toString();
	}
}
