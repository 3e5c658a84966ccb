package org.garratec.clawcircus.exceptions;

import org.garratec.clawcircus.Parser.Token;

/**
 * Exceptions of this class extend the java exception mechanism
 * with further information about the particular Token at which
 * the error has occurred.
 * @see Token
 */
public class ParserException
extends Exception {

	private Token token;

	/**
	 * The token may be null. The line number is then left out of the message.
	 */
	public ParserException(String msg, Token token) {
		super(msg);
		this.token = token;
	}

	public ParserException(String msg) {
		this(msg, null);
	}

	public Token getToken() {
		return token;
	}

	@Override
	public String getMessage() {
		String errorMsg = "Mdl parsing error";
		if (token != null) {
			errorMsg += " at token <" + token + ">, line " + token.getLine();
		}
		errorMsg += ": " + super.getMessage() + ".";
		return errorMsg;
	}

}
