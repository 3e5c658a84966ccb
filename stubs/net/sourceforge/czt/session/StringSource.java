// Stand-in for the CZT session API, which no registry here serves: only what this project calls.
package net.sourceforge.czt.session;

/**
 * Specification text held in a string; the text is also its name.
 */
public class StringSource extends Source {
	private final String text;

	public StringSource(String text) {
		this.text = text;
	}

	@Override
	public String getName() {
		return text;
	}
}
