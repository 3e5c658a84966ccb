package org.garratec.clawcircus.utils;

public class MiscUtils {

	/**
	 * Example: "3" and "-1" give true, "varlength" and "+-" give false.
	 */
	public static boolean canBeParsedAsInt(String string) {
		try {
			Integer.parseInt(string);
			return true;
		}
		catch (NumberFormatException e) {
			return false;
		}
	}

}
