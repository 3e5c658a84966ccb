// Stand-in for the CZT session API, which no registry here serves: only what this project calls.
package net.sourceforge.czt.session;

/**
 * A named source of specification text.
 */
public abstract class Source {
	public abstract String getName();
}
