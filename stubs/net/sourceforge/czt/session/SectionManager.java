// Stand-in for the CZT session API, which no registry here serves: a keyed store that gives back
// what was put under a key and throws CommandException for anything else. It parses no Circus.
package net.sourceforge.czt.session;

import java.util.HashMap;
import java.util.Map;

public class SectionManager {
	private final String dialect;
	private final Map<Key, Object> entries = new HashMap<Key, Object>();

	public SectionManager(String dialect) {
		this.dialect = dialect;
	}

	public void put(Key key, Object value) {
		entries.put(key, value);
	}

	public Object get(Key key) throws CommandException {
		if (!entries.containsKey(key)) {
			throw new CommandException("No " + key + " in this " + dialect + " section manager.");
		}
		return entries.get(key);
	}
}
