// Stand-in for the CZT session API, which no registry here serves: only what this project calls.
package net.sourceforge.czt.session;

/**
 * Names an entry of the section manager: a name and the type of the entry.
 */
public class Key {
	private final String name;
	private final Class<?> type;

	public Key(String name, Class<?> type) {
		this.name = name;
		this.type = type;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Key && name.equals(((Key) obj).name) && type.equals(((Key) obj).type);
	}

	@Override
	public int hashCode() {
		return name.hashCode() ^ type.hashCode();
	}

	@Override
	public String toString() {
		return name + " (" + type.getName() + ")";
	}
}
