/*
 * A Path is the chain of blocks from the outermost parent down to one block, built by following
 * getParent and reversing. It can drop the prefix it shares with another path, order paths block
 * by block, and render itself with a separator, passing each name through ClawZUtils.toClawZName.
 */
package org.garratec.clawcircus.Data.Diagram;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.garratec.clawcircus.utils.ClawZUtils;

public class Path extends ArrayList<Block> implements Comparable<Path> {

	public Path() {
	}

	public Path(Block endBlock) {
		// construct a path from root to endBlock
		for (Block block = endBlock; block != null; block = block.getParent()) {
			add(block);
		}
		Collections.reverse(this);
	}

	public int length() {
		return size();
	}

	// drops the prefix shared with other_path
	public Path subtract(Path other_path) {
		// i stops at the first differing index or where other_path ends. Example: [A,B,C] minus
		// [A,B,D] gives [C]; minus [A,B,C,D] gives an empty path.
		int i = 0;
		for (i = 0; i < size(); i++) {
			if (i == other_path.size()) {
				break;
			}
			if (!get(i).equals(other_path.get(i))) {
				break;
			}
		}
		Path p = new Path();
		while (i < this.size()) {
			p.add(this.get(i));
			i++;
		}
		return p;
	}

	public String toString(String separator) {
		StringBuilder sb = new StringBuilder();
		boolean first = true;
		for (Block block : this) {
			if (first) {
				first = false;
			} else {
				sb.append(separator);
			}
			sb.append(ClawZUtils.toClawZName(block.getName()));
		}
		return sb.toString();
	}

	public String getClawZName() {
		return toString("__");
	}

	public String getZSelectionStmt() {
		return toString(".");
	}

	@Override
	public int compareTo(Path other_path) {
		Iterator<Block> iter1 = iterator();
		Iterator<Block> iter2 = other_path.iterator();
		// Lexicographic order, with a proper prefix sorting first: [A,B] against [A,B,C] returns
		// -1.
		while (true) {
			if (!iter1.hasNext() && !iter2.hasNext()) {
				return 0;
			} else if (!iter1.hasNext()) {
				assert iter2.hasNext();
				return -1;
			} else if (!iter2.hasNext()) {
				assert iter1.hasNext();
				return 1;
			}

			Block element1 = iter1.next();
			Block element2 = iter2.next();

			if (!element1.equals(element2)) {
				return element1.compareTo(element2);
			}
		}
	}

	@Override
	public String toString() {
		return toString("/");
	}
}
