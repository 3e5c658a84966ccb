package org.garratec.clawcircus.Toolbox.st;

import java.util.ArrayList;
import java.util.List;

import org.garratec.clawcircus.Data.ClaSP.Signal;
import org.garratec.clawcircus.Data.Diagram.Block;
import org.garratec.clawcircus.Data.Diagram.Port;
import org.garratec.clawcircus.Data.Diagram.PortDir;
import org.garratec.clawcircus.collections.SignalList;
import org.garratec.clawcircus.collections.SignalSet;
import org.garratec.clawcircus.utils.LatexUtils;
import org.garratec.clawcircus.utils.TransUtils;

/**
 * Views one signal, and the block port it is seen on, for the templates.
 */
@SuppressWarnings("UnusedDeclaration")
public class SignalConnector {
  private final Signal signal;
  private final Port port;

  /**
   * The port may be null where the signal is not seen on a port; var and deco_var are then
   * undefined.
   */
  public SignalConnector(Signal signal, Port port) {
    assert signal != null;
    this.signal = signal;
    this.port = port;
  }

  public String getName() {
    return LatexUtils.encode(signal.getName());
  }

  public String getVar() {
    return TransUtils.getVar(port);
  }

  public String getDeco_var() {
    return TransUtils.getDecoVar(port);
  }

  /**
   * One connector per signal, without ports; null entries are skipped.
   */
  public static List<SignalConnector> createList(SignalSet signals) {
    List<SignalConnector> list = new ArrayList<SignalConnector>();
    for (Signal signal : signals)
      if (signal != null)
        list.add(new SignalConnector(signal, null));
    return list;
  }

  /**
   * Ports are the 1-based positions in the list. Null slots still advance the count, so with
   * signals [a, null, b], b gets port 3.
   */
  public static List<SignalConnector> createList(SignalList signals, Block block, PortDir dir) {
    List<SignalConnector> list = new ArrayList<SignalConnector>();
    int i = 1;
    for (Signal signal : signals) {
      if (signal != null)
        list.add(new SignalConnector(signal, new Port(block, i, dir)));
      i++;
    }
    return list;
  }
}
