/*
 * An insertion-ordered set of diagram Block elements that uses the core LinkedHashSet operations
 * unchanged.
 */
package org.garratec.clawcircus.collections.impl;

import org.garratec.clawcircus.Data.Diagram.Block;
import org.garratec.clawcircus.collections.BlockSet;
import org.garratec.clawcircus.collections.core.LinkedHashSet;

public class BlockSetImpl
extends LinkedHashSet<Block> implements BlockSet {
}
