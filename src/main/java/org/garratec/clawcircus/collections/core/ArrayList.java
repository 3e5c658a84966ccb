/*
 * Adds an add that skips null elements to Java's ArrayList, and takes toString from StringUtils,
 * to fulfil the project's List interface.
 */
package org.garratec.clawcircus.collections.core;

import org.garratec.clawcircus.utils.StringUtils;

public class ArrayList<T> extends java.util.ArrayList<T> implements List<T> {

	@Override
	public boolean addIfNotNull(T object) {
		if (object != null) {
			return add(object);
		}
		return false;
	}

    @Override
    public String toString() {
        return StringUtils.toString(this);
    }

}
