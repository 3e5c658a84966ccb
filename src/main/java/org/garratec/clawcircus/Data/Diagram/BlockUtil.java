/*
 * Turns a block type into a class name by deleting every hyphen.
 */
package org.garratec.clawcircus.Data.Diagram;

public class BlockUtil {
    public static String convBlockTypeToClass(String blockType) {
        return blockType.replace("-", "");
    }
}
