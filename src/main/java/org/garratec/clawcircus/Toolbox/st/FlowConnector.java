/*
 * For one flow of a block's wiring, splits the wiring's input and output signals into two groups:
 * those the flow uses (its RInps and POuts) and the hidden rest. Each signal is paired with a port
 * on the block, numbered by its position in the wiring list. Positions are 1-based, and null
 * entries are skipped but still advance the counter, so port numbers keep matching wiring
 * positions. For example, with inputs [a, null, b] and a flow that reads b, getInputs gives b at
 * port 3 and getHide_inputs gives a at port 1.
 */
package org.garratec.clawcircus.Toolbox.st;

import java.util.ArrayList;
import java.util.List;

import org.garratec.clawcircus.Data.ClaSP.BlockWiring;
import org.garratec.clawcircus.Data.ClaSP.Flow;
import org.garratec.clawcircus.Data.ClaSP.Signal;
import org.garratec.clawcircus.Data.Diagram.Block;
import org.garratec.clawcircus.Data.Diagram.Port;
import org.garratec.clawcircus.Data.Diagram.PortDir;
import org.garratec.clawcircus.utils.LatexUtils;
import org.garratec.clawcircus.utils.TransUtils;

@SuppressWarnings({"UnusedDeclaration"})
public class FlowConnector {
  private final BlockWiring block_wiring;
  private final Flow flow;
  private final Block block;

  public FlowConnector(BlockWiring block_wiring, Flow flow, Block block) {
    assert block_wiring != null;
    assert flow != null;
    assert block != null;
    // The flow must be one of this wiring's flows; otherwise the used and hidden split would not
    // describe the wiring's own flow.
    assert block_wiring.getFlows().contains(flow);
    this.block_wiring = block_wiring;
    this.flow = flow;
    this.block = block;
  }

  public String getName() {
    return LatexUtils.encode(TransUtils.createFlowName(flow));
  }

  public List<SignalConnector> getInputs() {
    List<SignalConnector> inputs = new ArrayList<SignalConnector>();
    // Port numbers start at 1 and count every slot, including null ones, so a signal's port
    // matches its index in getInps plus one.
    int i = 1;
    for (Signal signal : block_wiring.getInps()) {
      if (signal != null)
        if (flow.getRInps().contains(signal))
          inputs.add(new SignalConnector(signal, new Port(block, i, PortDir.INPUT)));
      i++;
    }
    return inputs;
  }

  public List<SignalConnector> getOutputs() {
    List<SignalConnector> outputs = new ArrayList<SignalConnector>();
    int i = 1;
    for (Signal signal : block_wiring.getOuts()) {
      if (signal != null)
        if (flow.getPOuts().contains(signal))
          outputs.add(new SignalConnector(signal, new Port(block, i, PortDir.OUTPUT)));
      i++;
    }
    return outputs;
  }

  public List<SignalConnector> getHide_inputs() {
    List<SignalConnector> inputs = new ArrayList<SignalConnector>();
    int i = 1;
    for (Signal signal : block_wiring.getInps()) {
      if (signal != null)
        if (!flow.getRInps().contains(signal))
          inputs.add(new SignalConnector(signal, new Port(block, i, PortDir.INPUT)));
      i++;
    }
    return inputs;
  }

  public List<SignalConnector> getHide_outputs() {
    List<SignalConnector> outputs = new ArrayList<SignalConnector>();
    int i = 1;
    for (Signal signal : block_wiring.getOuts()) {
      if (signal != null)
        if (!flow.getPOuts().contains(signal))
          outputs.add(new SignalConnector(signal, new Port(block, i, PortDir.OUTPUT)));
      i++;
    }
    return outputs;
  }

  // Hidden inputs come first, then hidden outputs, each list in wiring order.
  public List<SignalConnector> getHide_all() {
    List<SignalConnector> hide_all = new ArrayList<SignalConnector>();
    hide_all.addAll(getHide_inputs());
    hide_all.addAll(getHide_outputs());
    return hide_all;
  }

  public static List<FlowConnector> createList(BlockWiring block_wiring, Block block) {
    List<FlowConnector> list = new ArrayList<FlowConnector>();
    // One connector per flow, in getFlows order, all sharing the same wiring and block.
    for (Flow flow : block_wiring.getFlows())
      list.add(new FlowConnector(block_wiring, flow, block));
    return list;
  }
}
