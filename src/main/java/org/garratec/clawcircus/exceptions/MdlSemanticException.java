/*
 * A checked exception that keeps the offending mdl block. Each getMessage call prints a blank line
 * and the block's serialised text to standard output, then returns the plain message.
 */
package org.garratec.clawcircus.exceptions;

import org.garratec.clawcircus.Data.Simulink.MdlBlock;

public class MdlSemanticException
extends Exception {

	protected MdlBlock mdl_block;

	public MdlSemanticException(String message, MdlBlock mdl_block) {
		super(message);
		assert mdl_block != null;
		this.mdl_block = mdl_block;
	}

	@Override
	public String getMessage() {
		if (mdl_block != null) {
			System.out.println();
			System.out.println(mdl_block.serialise());
		}
		return super.getMessage();
	}

}
