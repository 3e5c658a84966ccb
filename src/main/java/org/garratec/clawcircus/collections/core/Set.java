/*
 * Extends the JDK Set contract with a null-skipping add, subset, disjointness and overlap tests,
 * and picking a single element.
 */
package org.garratec.clawcircus.collections.core;

import java.util.Collection;

public interface Set<T> extends java.util.Set<T> {

	boolean addIfNotNull(T object);

	boolean isSubsetOf(Collection<T> superSet);

	boolean disjoint(Collection<T> collection);

	boolean overlap(Collection<T> collection);

	T select();

}
