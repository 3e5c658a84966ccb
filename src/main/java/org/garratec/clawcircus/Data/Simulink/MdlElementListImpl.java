/*
 * Stores MDL elements in an ArrayList and serialises them by joining each element's own
 * serialisation in list order.
 */
package org.garratec.clawcircus.Data.Simulink;

import java.util.ArrayList;

/**
 * Implementation of <code>MdlElementList</code> via an array list.
 *
 * @see org.garratec.clawcircus.Data.Simulink.MdlElementList
 */
public class MdlElementListImpl extends ArrayList<MdlElement> implements MdlElementList
{
    @Override
    public String serialise()
    {
        StringBuilder mdl_builder = new StringBuilder();

        // Each element, including the last, is followed by a newline; an empty list yields an
        // empty string.
        for (MdlElement elem : this)
            mdl_builder.append(elem.serialise() + "\n");

        return mdl_builder.toString();
    }

    @Override
    public String toString()
    {
        return this.serialise();
    }
}
