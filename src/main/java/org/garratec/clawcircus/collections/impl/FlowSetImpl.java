/*
 * An insertion-ordered set of Flow elements that can produce its lifted counterpart.
 */
package org.garratec.clawcircus.collections.impl;

import org.garratec.clawcircus.Data.ClaSP.Flow;
import org.garratec.clawcircus.collections.FlowSet;
import org.garratec.clawcircus.collections.core.LinkedHashSet;

public class FlowSetImpl
extends LinkedHashSet<Flow> implements FlowSet {

	@Override
	public FlowSet lift() {
		FlowSet result = new FlowSetImpl();
		for (Flow flow : this) {
			result.add(flow.lift());
		}
		return result;
	}

}
