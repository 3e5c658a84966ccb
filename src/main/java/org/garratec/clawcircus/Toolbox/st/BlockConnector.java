/*
 * Wraps one diagram block so its LaTeX-encoded name, subsystem flag and signal interfaces can be
 * read through simple getters. createList builds one wrapper for each block of a subsystem that is
 * marked translatable. Each interface list is turned into signal connectors by
 * SignalConnector.createList.
 */
package org.garratec.clawcircus.Toolbox.st;

import java.util.ArrayList;
import java.util.List;

import org.garratec.clawcircus.Data.ClaSP.BlockWiringType;
import org.garratec.clawcircus.Data.Diagram.Block;
import org.garratec.clawcircus.Data.Diagram.SubSystem;
import org.garratec.clawcircus.utils.LatexUtils;

@SuppressWarnings("UnusedDeclaration")
public class BlockConnector {
  private final Block block;

  public BlockConnector(Block block) {
    assert block != null;
    this.block = block;
  }

  public String getClawz_name() {
    return LatexUtils.encode(block.getClawZName());
  }

  public List<SignalConnector> getInterface() {
    return SignalConnector.createList(block.getBlockWiring().getInterface());
  }

  public boolean getIs_subsystem() {
    return block.isSubSystem();
  }

  public List<SignalConnector> getInternal_interface() {
    // The block must be a subsystem. This is only checked by an assert, so with assertions
    // disabled a plain block fails at the cast instead.
    assert block.isSubSystem();
    return SignalConnector.createList(
        ((SubSystem) block).getBlockWiring(BlockWiringType.INNER).getInterface());
  }

  public List<SignalConnector> getExternal_interface() {
    assert block.isSubSystem();
    return SignalConnector.createList(
        ((SubSystem) block).getBlockWiring(BlockWiringType.OUTER).getInterface());
  }

  public static List<BlockConnector> createList(SubSystem system) {
    List<BlockConnector> list = new ArrayList<BlockConnector>();
    // Only blocks whose "translatable" property is true are wrapped, in the order the subsystem
    // yields them.
    for (Block block : system)
      if (block.getProperty("translatable", Boolean.class))
        list.add(new BlockConnector(block));
    return list;
  }
}
