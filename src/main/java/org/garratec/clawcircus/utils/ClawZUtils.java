package org.garratec.clawcircus.utils;

public class ClawZUtils {

	/**
	 * Turns a block name into a Z identifier: every character that is not a letter or digit
	 * becomes '_'. Example: "Sum 1" gives "Sum_1".
	 */
	public static String toClawZName(String name) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			builder.append(Character.isLetterOrDigit(c) ? c : '_');
		}
		return builder.toString();
	}

}
