/*
 * A checked exception for block instantiation failures, built from either a message or an
 * underlying cause.
 */
package org.garratec.clawcircus.exceptions;

public class BlockInstantiationException
extends Exception {

	public BlockInstantiationException(String message) {
		super(message);
	}

	public BlockInstantiationException(Throwable cause) {
		super(cause);
	}

}
