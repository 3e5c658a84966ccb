/*
 * An array-backed, ordered list of Signal elements that can produce its lifted counterpart.
 */
package org.garratec.clawcircus.collections.impl;

import org.garratec.clawcircus.Data.ClaSP.Signal;
import org.garratec.clawcircus.collections.SignalList;
import org.garratec.clawcircus.collections.core.ArrayList;

public class SignalListImpl
extends ArrayList<Signal> implements SignalList {

	@Override
	public SignalList lift() {
		SignalList result = new SignalListImpl();
		for (Signal signal : this) {
			result.add(signal.lift());
		}
		return result;
	}

}
