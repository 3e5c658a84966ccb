package org.garratec.clawcircus.utils;

import java.util.Collection;
import java.util.List;

public class StringUtils {

	/**
	 * For display: the escaped text in double quotes. Example: a"b gives "a\"b".
	 */
	public static String quote(String string) {
		return "\"" + escape(string) + "\"";
	}

	/**
	 * Backslash-escapes backslashes, double quotes, newlines and tabs.
	 */
	public static String escape(String string) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < string.length(); i++) {
			char c = string.charAt(i);
			switch (c) {
			case '\\': builder.append("\\\\"); break;
			case '"':  builder.append("\\\""); break;
			case '\n': builder.append("\\n"); break;
			case '\t': builder.append("\\t"); break;
			default:   builder.append(c);
			}
		}
		return builder.toString();
	}

	/**
	 * Strips one pair of surrounding quotes and undoes escape; other escapes are kept as they
	 * are. Text without surrounding quotes comes back unchanged.
	 */
	public static String unquote(String string) {
		if (!isQuoted(string)) {
			return string;
		}
		String body = removeQuotes(string);
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < body.length(); i++) {
			char c = body.charAt(i);
			if (c == '\\' && i + 1 < body.length()) {
				char e = body.charAt(++i);
				switch (e) {
				case '\\': case '"': builder.append(e); break;
				case 'n': builder.append('\n'); break;
				case 't': builder.append('\t'); break;
				default:  builder.append(c).append(e);
				}
			} else {
				builder.append(c);
			}
		}
		return builder.toString();
	}

	/**
	 * Raw: no escaping is done.
	 */
	public static String addQuotes(String string) {
		return "\"" + string + "\"";
	}

	/**
	 * Raw: strips one surrounding pair of quotes, if there is one.
	 */
	public static String removeQuotes(String string) {
		if (isQuoted(string)) {
			return string.substring(1, string.length() - 1);
		}
		return string;
	}

	/**
	 * Joins two raw quoted strings into one, as MDL continues long strings: "ab" "cd" gives
	 * "abcd".
	 */
	public static String joinQuoted(String first, String second) {
		return addQuotes(removeQuotes(first) + removeQuotes(second));
	}

	/**
	 * Lists print as [a, b], other collections as {a, b}.
	 */
	public static String toString(Collection<?> collection) {
		StringBuilder builder = new StringBuilder();
		boolean first = true;
		for (Object object : collection) {
			if (!first) {
				builder.append(", ");
			}
			first = false;
			builder.append(object);
		}
		if (collection instanceof List) {
			return "[" + builder + "]";
		}
		return "{" + builder + "}";
	}

	private static boolean isQuoted(String string) {
		return string.length() >= 2 && string.charAt(0) == '"'
				&& string.charAt(string.length() - 1) == '"';
	}

}
