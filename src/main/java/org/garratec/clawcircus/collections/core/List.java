/*
 * Extends the JDK List contract with an add that skips null elements.
 */
package org.garratec.clawcircus.collections.core;

public interface List<T> extends java.util.List<T> {

	boolean addIfNotNull(T object);

}
