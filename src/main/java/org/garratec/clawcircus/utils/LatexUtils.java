package org.garratec.clawcircus.utils;

/**
 * Some basic LaTeX encoding functions.
 */
public class LatexUtils {

	/**
	 * Only underscores are escaped. Example: "in_1" becomes "in\_1".
	 */
	public static String encode(String string) {
		return string.replace("_", "\\_");
	}

}
