/*
 * An insertion-ordered set of Signal elements, buildable from any collection of signals and
 * liftable element by element.
 */
package org.garratec.clawcircus.collections.impl;

import java.util.Collection;

import org.garratec.clawcircus.Data.ClaSP.Signal;
import org.garratec.clawcircus.collections.SignalSet;
import org.garratec.clawcircus.collections.core.LinkedHashSet;

public class SignalSetImpl
extends LinkedHashSet<Signal> implements SignalSet {

	public SignalSetImpl() { }

	/**
	 * Copies the signals in the collection's iteration order, keeping only the first of any equal
	 * ones.
	 */
	public SignalSetImpl(Collection<? extends Signal> collection) {
		addAll(collection);
	}

	@Override
	public SignalSet lift() {
		SignalSet result = new SignalSetImpl();
		for (Signal signal : this) {
			result.add(signal.lift());
		}
		return result;
	}

}
