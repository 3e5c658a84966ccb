/*
 * An insertion-ordered hash set that fulfils the project's Set interface. Its set relations are
 * computed with JDK collection calls, and select picks one element.
 */
package org.garratec.clawcircus.collections.core;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.garratec.clawcircus.utils.StringUtils;

public class LinkedHashSet<T> extends java.util.LinkedHashSet<T> implements Set<T> {

	@Override
	public boolean addIfNotNull(T object) {
		if (object != null) {
			return add(object);
		}
		return false;
	}

	@Override
	public boolean isSubsetOf(Collection<T> superSet) {
		// True when superSet contains every element here, so an empty set is a subset of any
		// collection.
		return superSet.containsAll(this);
	}

	@Override
	public boolean disjoint(Collection<T> collection) {
		return Collections.disjoint(this, collection);
	}

	/**
	 * The negation of disjoint, so an empty operand never overlaps.
	 */
	@Override
	public boolean overlap(Collection<T> collection) {
		return !disjoint(collection);
	}

	@Override
	public T select() {
		Iterator<T> iter = iterator();
		if (iter.hasNext()) {
			return iter.next();
		}
		return null;
	}

    @Override
    public String toString() {
        return StringUtils.toString(this);
    }

}
