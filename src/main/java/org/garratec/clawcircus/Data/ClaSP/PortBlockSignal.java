package org.garratec.clawcircus.Data.ClaSP;

import org.garratec.clawcircus.Data.Diagram.Link;
import org.garratec.clawcircus.Data.Diagram.PortBlock;

/**
 * The signal of a port block.
 * <p>
 * It is defined by the port block's only link, so it equals that link's signal.  A port
 * block without a link of its own (EnablePort, TriggerPort and ActionPort usually have
 * none inside their subsystem) takes the link on the subsystem's matching port outside.
 *
 */
public class PortBlockSignal extends Signal {

    public PortBlockSignal(PortBlock block){
        super(getPortBlockLink(block));
    }

    private static Link getPortBlockLink(PortBlock block){
        Link link = block.getUniqueLink();
        if(link == null)
            link = block.resolveIntoPort().getLink();
        return link;
    }
}
