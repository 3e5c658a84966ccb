// Stand-in for the CZT session API, which no registry here serves: only what this project calls.
package net.sourceforge.czt.session;

/**
 * Raised when the section manager cannot give what was asked for.
 */
public class CommandException extends Exception {
	public CommandException(String message) {
		super(message);
	}
}
