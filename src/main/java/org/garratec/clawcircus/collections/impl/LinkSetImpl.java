/*
 * An insertion-ordered set of diagram Link elements that can project itself onto the signals its
 * links carry.
 */
package org.garratec.clawcircus.collections.impl;

import org.garratec.clawcircus.Data.Diagram.Link;
import org.garratec.clawcircus.collections.LinkSet;
import org.garratec.clawcircus.collections.SignalSet;
import org.garratec.clawcircus.collections.core.LinkedHashSet;

public class LinkSetImpl
extends LinkedHashSet<Link> implements LinkSet {

	@Override
	public SignalSet toSignalSet() {
		SignalSet result = new SignalSetImpl();
		for (Link link : this) {
			result.add(link.getSignal());
		}
		return result;
	}

}
