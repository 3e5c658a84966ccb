/*
 * Holds fixed serialisation settings; getTabSpace passes the nesting level and three spaces per
 * tab to PrintUtils to build indentation.
 */
package org.garratec.clawcircus.Data.Simulink;

import org.garratec.clawcircus.utils.PrintUtils;

/**
 * Formatting options for data serialisation.
 */
class Formatting
{
    public static final boolean ALIGN_ATTRIBUTE_VALUES = false;
    public static final int SPACES_PER_TAB = 3;

    public static String getTabSpace(int level)
    {
        return PrintUtils.getIndentSpace(level, SPACES_PER_TAB);
    }
}
