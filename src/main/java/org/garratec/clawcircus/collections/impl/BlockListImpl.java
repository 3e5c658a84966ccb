/*
 * An array-backed list of diagram Block elements, with null-skipping add and toString from
 * StringUtils.
 */
package org.garratec.clawcircus.collections.impl;

import org.garratec.clawcircus.Data.Diagram.Block;
import org.garratec.clawcircus.collections.BlockList;
import org.garratec.clawcircus.collections.core.ArrayList;

public class BlockListImpl
extends ArrayList<Block> implements BlockList {
}
