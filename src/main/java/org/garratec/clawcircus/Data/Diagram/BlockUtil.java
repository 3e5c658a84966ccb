package org.garratec.clawcircus.Data.Diagram;

public class BlockUtil {
    /**
     * Removes hyphens, so "Foo-Bar" maps to class FooBar.
     */
    public static String convBlockTypeToClass(String BlockType) {
        String understrike = BlockType.replace("-", "");
        return understrike;
    }
}
