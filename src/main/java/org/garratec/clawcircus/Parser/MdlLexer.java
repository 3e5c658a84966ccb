package org.garratec.clawcircus.Parser;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the whole MDL text into tokens up front: '{', '}', double-quoted text with backslash
 * escapes, '[ ... ]' as one token and any other run of non-blank characters. '#' starts a comment
 * that runs to the end of the line. The last token is always EOF.
 */
public class MdlLexer {

	protected final List<Token> tokens = new ArrayList<Token>();
	protected int pos;

	public MdlLexer(String text) {
		assert text != null;
		tokenise(text);
		reset();
	}

	private void tokenise(String text) {
		int line = 1;
		int i = 0;
		int n = text.length();

		while (i < n) {
			char c = text.charAt(i);

			if (c == '\n') {
				++line;
				++i;
			} else if (Character.isWhitespace(c)) {
				++i;
			} else if (c == '#') {
				while (i < n && text.charAt(i) != '\n')
					++i;
			} else if (c == '{') {
				tokens.add(new Token(TokenType.LCURLY, "{", line));
				++i;
			} else if (c == '}') {
				tokens.add(new Token(TokenType.RCURLY, "}", line));
				++i;
			} else {
				int start = i;
				int start_line = line;
				TokenType type = TokenType.TEXT;

				if (c == '"') {
					// The closing quote is the first one not escaped by a backslash.
					type = TokenType.QUOTED_TEXT;
					for (++i; i < n && text.charAt(i) != '"'; ++i) {
						if (text.charAt(i) == '\\' && i + 1 < n)
							++i;
						if (text.charAt(i) == '\n')
							++line;
					}
					i = Math.min(i + 1, n);
				} else if (c == '[') {
					for (; i < n && text.charAt(i) != ']'; ++i) {
						if (text.charAt(i) == '\n')
							++line;
					}
					i = Math.min(i + 1, n);
				} else {
					while (i < n && !Character.isWhitespace(text.charAt(i))
							&& "{}\"#".indexOf(text.charAt(i)) < 0)
						++i;
				}

				tokens.add(new Token(type, text.substring(start, i), start_line));
			}
		}

		tokens.add(new Token(TokenType.EOF, "<EOF>", line));
	}

	/**
	 * Goes back to the first token.
	 */
	public void reset() {
		pos = 0;
	}

	public Token current() {
		return tokens.get(pos);
	}

	/**
	 * The token after the current one; EOF at the end.
	 */
	public Token next() {
		return tokens.get(Math.min(pos + 1, tokens.size() - 1));
	}

	/**
	 * Returns the current token and moves past it; at the end EOF is returned again.
	 */
	public Token consume() {
		Token token = current();
		if (pos < tokens.size() - 1)
			++pos;
		return token;
	}

	/**
	 * The token consumed last, or null before the first consume.
	 */
	public Token last() {
		return (pos == 0) ? null : tokens.get(pos - 1);
	}

	public boolean eof() {
		return pos == tokens.size() - 1;
	}
}
