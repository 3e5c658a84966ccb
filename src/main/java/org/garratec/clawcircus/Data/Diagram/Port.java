/*
 * A Port names one input or output of a block by block, number, type and direction, and is
 * immutable. Standard ports are numbered from 1; special ports always carry 0. equals and hashCode
 * use all four fields, so equal ports work as set elements. The port holds no connection itself:
 * isValid and getLink ask the owning block for its current counts and links.
 */
package org.garratec.clawcircus.Data.Diagram;

import org.garratec.clawcircus.utils.StringUtils;

/**
 * States if an input or an output of a block
 * 
 */
public final class Port {
	private final Block block;
	// port number for standard inputs/outputs, else 0
	private final int port_num;
	private final PortType type;
	private final PortDir dir;

	/**
	 * Protected; the public constructors either fix the type to STANDARD or the number to 0,
	 * matching the assertion on type and number.
	 */
	protected Port(Block block, int port_num, PortType type, PortDir dir) {
		assert block != null;
		assert type != null;
		assert (type.isStandard() && port_num >= 1)
				|| (type.isSpecial() && port_num == 0);
		assert dir != null;

		this.block = block;
		this.port_num = port_num;
		this.type = type;
		this.dir = dir;
	}

	public Port(Block block, int port_num, PortDir dir) {
		this(block, port_num, PortType.STANDARD, dir);
	}

	public Port(Block block, PortType type, PortDir dir) {
		this(block, 0, type, dir);
	}

	public Block getBlock() {
		return block;
	}

	// only defined if isStandard().
	public int getPortNum() {
		assert isStandard();
		return port_num;
	}

	public PortType getType() {
		return type;
	}

	public PortDir getDir() {
		return dir;
	}

	/**
	 * Checked against the block's current port counts, so a port can become invalid later.
	 * Example: on a block with 2 inputs, standard INPUT port 3 gives false.
	 */
	public boolean isValid() {
		if (type.isStandard()) {
			switch (dir) {
			case INPUT:
				return port_num >= 1 && port_num <= block.getInputPortsNum();

			case OUTPUT:
				return port_num >= 1 && port_num <= block.getOutputPortsNum();

			default:
				throw new AssertionError();
			}
		} else {
			assert port_num == 0;
			return true;
		}
	}

	public Link getLink() {
		assert isValid();

		if (type.isStandard()) {
			switch (dir) {
			case INPUT:
				return block.getIncomingLink(port_num);

			case OUTPUT:
				return block.getOutgoingLink(port_num);

			default:
				throw new AssertionError();
			}
		} else {
			switch (dir) {
			case INPUT:
				return block.getSpecialIncomingLink(type);

			case OUTPUT:
				return block.getSpecialOutgoingLink(type);

			default:
				throw new AssertionError();
			}
		}
	}

	public boolean isStandard() {
		return type.isStandard();
	}

	public boolean isSpecial() {
		return type.isSpecial();
	}

	public boolean isInput() {
		return dir == PortDir.INPUT;
	}

	public boolean isOutput() {
		return dir == PortDir.OUTPUT;
	}

	public boolean isEnable() {
		return type == PortType.ENABLE;
	}

	public boolean isTrigger() {
		return type == PortType.TRIGGER;
	}

	public boolean isAction() {
		return type == PortType.ACTION;
	}

	public boolean isConnected() {
		assert isValid();
		return getLink() != null;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Port) {
			Port other = (Port) obj;
			return block.equals(other.block) && port_num == other.port_num
					&& type == other.type && dir == other.dir;
		} else {
			// For a non-Port this falls back to Object identity, which is false for any object
			// other than this.
			return super.equals(obj);
		}
	}

	@Override
	public int hashCode() {
		// XOR of the four field hashes, using the same fields as equals so equal ports hash alike.
		return block.hashCode() ^ new Integer(port_num).hashCode()
				^ type.hashCode() ^ dir.hashCode();
	}

	@Override
	public String toString() {
		// Example: standard output 2 on a block gives the quoted block name followed by ".Out2",
		// and an enable input gives ".EnableIn".
		String verb;
		switch (type) {
		case STANDARD:
			verb = "";
			break;
		case ENABLE:
			verb = "Enable";
			break;
		case TRIGGER:
			verb = "Trigger";
			break;
		case ACTION:
			verb = "Action";
			break;
		default:
			throw new AssertionError();
		}
		String noun;
		switch (dir) {
		case INPUT:
			noun = verb + "In";
			break;
		case OUTPUT:
			noun = verb + "Out";
			break;
		default:
			throw new AssertionError();
		}
		if (type.isStandard()) {
			return StringUtils.quote(block.getName()) + "." + noun + port_num;
		} else {
			return StringUtils.quote(block.getName()) + "." + noun;
		}
	}
}
