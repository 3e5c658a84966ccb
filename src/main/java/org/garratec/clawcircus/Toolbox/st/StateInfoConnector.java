package org.garratec.clawcircus.Toolbox.st;

import java.util.ArrayList;
import java.util.List;

import org.garratec.clawcircus.Data.Diagram.Block;
import org.garratec.clawcircus.utils.DiagramUtils;
import org.garratec.clawcircus.utils.LatexUtils;

/**
 * Views one block that holds state, for the templates.
 */
@SuppressWarnings("UnusedDeclaration")
public class StateInfoConnector {
  private final Block block;

  public StateInfoConnector(Block block) {
    assert block != null;
    this.block = block;
  }

  public String getClawz_name() {
    return LatexUtils.encode(block.getClawZName());
  }

  /**
   * One connector for the block itself, if it has state, and for each subordinate block that
   * has.
   */
  public static List<StateInfoConnector> createList(Block block) {
    List<StateInfoConnector> list = new ArrayList<StateInfoConnector>();
    for (Block b : DiagramUtils.getSubordinateBlocksWithState(block))
      list.add(new StateInfoConnector(b));
    return list;
  }
}
