/*
 * Holds the ClaSP block library, unmarshalled by JAXB from clasp/blocklibrary.xml, in static
 * state. The library is loaded when the class is initialised and again on each reload. Lookups
 * scan the block type list by exact name. parseInps and parseOuts convert a block's wiring count
 * strings into Integers: missing gives 0, "varlength" gives null, otherwise the parsed number.
 */
package org.garratec.clawcircus.Toolbox;

import java.io.File;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;

import org.garratec.clawcircus.IO.ClaSP.ClaSPJAXB;
import org.garratec.clawcircus.IO.ClaSP.jaxb.BlockTypeXml;
import org.garratec.clawcircus.IO.ClaSP.jaxb.BlockWiringXml;
import org.garratec.clawcircus.IO.ClaSP.jaxb.ClaSPXml;
import org.garratec.clawcircus.utils.MiscUtils;

public class ClaSPLibrary {
    /**
     * A relative path, so java.io.File resolves it against the process's working directory.
     */
    public static final String BLOCK_LIBRARY_FILE = "clasp/blocklibrary.xml";

    private static ClaSPXml block_library;

    static {
        load();
        assert block_library != null;
    }

    /**
     * A read failure prints the error and ends the JVM with status -1. The AssertionError after
     * System.exit lets the compiler see that element is always assigned when the last line runs.
     */
    private static void load() {
        JAXBElement element;
        try {
            element = (JAXBElement) ClaSPJAXB.getUnmarshaller().unmarshal(new File(BLOCK_LIBRARY_FILE));
        } catch (JAXBException e) {
            System.out.println("Error reading ClaSP block library from " + BLOCK_LIBRARY_FILE);
            System.out.println(e.toString());
            System.exit(-1);
            throw new AssertionError();
        }
        block_library = (ClaSPXml) element.getValue();
    }

    public static void reload() {
        load();
    }

    public static ClaSPXml getRoot() {
        return getClaSP();
    }

    public static ClaSPXml getClaSP() {
        return block_library;
    }

    /**
     * Returns the first block type whose name equals blockname exactly (case-sensitive), or null
     * if none does.
     */
    public static BlockTypeXml getBlockType(final String blockname) {
        for (BlockTypeXml b : getClaSP().getBlockLibrary().getBlockType()) {
            if (b.getName().equals(blockname)) {
                return b;
            }
        }

        return null;
    }

    /**
     * Returns null both when the block type does not exist and when it has no wiring.
     */
    public static BlockWiringXml getBlockWiring(final String blockname) {
        BlockTypeXml blockType = getBlockType(blockname);

        if (blockType == null) {
            return null;
        }

        return blockType.getBlockWiring();
    }

    /**
     * The count string is trimmed and lower-cased before comparison, so "VarLength " gives null
     * and " 2" gives 2.
     */
    public static Integer parseInps(BlockTypeXml block) {
        String str = block.getBlockWiring().getInps();

        if (str == null) {
            return 0;
        }

        str = str.trim().toLowerCase();

        if (str.equals("varlength")) {
            return null;
        }

        assert MiscUtils.canBeParsedAsInt(str);

        return Integer.parseInt(str);
    }

    /**
     * Same rules as parseInps, applied to the outputs count.
     */
    public static Integer parseOuts(BlockTypeXml block) {
        String str = block.getBlockWiring().getOuts();

        if (str == null) {
            return 0;
        }

        str = str.trim().toLowerCase();

        if (str.equals("varlength")) {
            return null;
        }

        assert MiscUtils.canBeParsedAsInt(str);

        return Integer.parseInt(str);
    }
}
