/*
 * Base for blocks that have exactly one port, input or output, as the constructor asserts.
 * getPortNum returns 0 here, and getSignal builds a new PortBlockSignal on each call.
 */
package org.garratec.clawcircus.Data.Diagram;

import org.garratec.clawcircus.Data.ClaSP.PortBlockSignal;

public abstract class PortBlock extends Block {

	protected PortBlock(int input_num, int output_num) {
		super(input_num, output_num);
		assert input_num + output_num == 1;
	}

	public int getPortNum() {
		return 0;
	}

	public final PortBlockSignal getSignal() {
		return new PortBlockSignal(this);
	}
}
