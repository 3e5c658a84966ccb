package org.garratec.clawcircus.Data.Simulink;

import java.util.List;

/**
 * Interface representing an ordered list of <code>MdlElement</code>'s.
 *
 * @see org.garratec.clawcircus.Data.Simulink.MdlElement
 */
public interface MdlElementList extends List<MdlElement>
{
    /**
     * Serialises this element list.
     */
    public String serialise();

    /**
     * Serialises this element list.
     */
    @Override
    public String toString();
}
