package org.garratec.clawcircus.misc;

/**
 * Provides the class used as key for an annotation.
 */
public interface AnnotationInterface<T> {
	/**
	 * Returns the class that serves as the key for the annotation.
	 */
	Class<T> getAnnotationKey();
}
