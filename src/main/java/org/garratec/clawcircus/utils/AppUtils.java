/*
 * Prints a one-line banner with the project name and credits, followed by a separator.
 */
package org.garratec.clawcircus.utils;

public class AppUtils {

	public static void makeWelcome(String projectName) {
		System.out.println(projectName +
				" 2007 (c) by Jane Doe, Example Institute (XX).");
		System.out.println("--");
	}

}
