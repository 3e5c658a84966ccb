package org.garratec.clawcircus.Parser;

/**
 * A lexer token: its kind, its raw text (quotes and escapes kept) and the line it starts on.
 */
public class Token {

	private final TokenType type;
	private final String text;
	private final int line;

	public Token(TokenType type, String text, int line) {
		assert type != null;
		assert text != null;
		this.type = type;
		this.text = text;
		this.line = line;
	}

	public String getText() {
		return text;
	}

	public int getLine() {
		return line;
	}

	/**
	 * Plain text that can name a block or an attribute, e.g. Model, $ObjectID or
	 * Simulink.ConfigSet.
	 */
	public boolean isValidName() {
		return type == TokenType.TEXT && text.matches("[A-Za-z_$][\\w$.]*");
	}

	public boolean isValidValue() {
		return type == TokenType.TEXT || type == TokenType.QUOTED_TEXT;
	}

	public boolean isQuotedText() {
		return type == TokenType.QUOTED_TEXT;
	}

	public boolean isLCURLY() {
		return type == TokenType.LCURLY;
	}

	public boolean isRCURLY() {
		return type == TokenType.RCURLY;
	}

	@Override
	public String toString() {
		return text;
	}
}
