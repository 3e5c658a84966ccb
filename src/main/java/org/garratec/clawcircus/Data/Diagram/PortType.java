package org.garratec.clawcircus.Data.Diagram;

/**
 * Type of block port.
 * 
 * <p>
 * Most block ports (also simply called <i>ports</i> in this project) are of
 * type <code>STANDARD</code>. There are also a number of <i>special ports</i>
 * of type <code>TRIGGER</code>, <code>ENABLE</code>, or <code>ACTION</code>,
 * drawn <i>vertically</i> accordingly. Simulink blocks may only have at most one
 * special port of each of the three types. Both input and output standard ports
 * are numbered <code>1, 2, ...</code> from left to right.
 * </p>
 * 
 */
public enum PortType {
	/**
	 * Port.toString maps every constant to a label and throws for unknown ones. isSpecial is the
	 * complement of isStandard, so every non-STANDARD constant counts as special.
	 */
	STANDARD, ENABLE, TRIGGER, ACTION;

	public boolean isStandard() {
		return this == STANDARD;
	}

	public boolean isSpecial() {
		return !isStandard();
	}
}
