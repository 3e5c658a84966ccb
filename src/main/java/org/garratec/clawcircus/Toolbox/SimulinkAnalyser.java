package org.garratec.clawcircus.Toolbox;

import org.garratec.clawcircus.Data.ClawZ.LibraryMetaFile;
import org.garratec.clawcircus.Data.Simulink.MdlBlock;
import org.garratec.clawcircus.utils.MdlUtils;
import org.garratec.clawcircus.utils.PrintUtils;

/**
 * Tells, for every block of a model, which library meta file has a specification for it.
 */
public class SimulinkAnalyser {
    private static boolean coloured = false;

    public static void useColouredOutput(boolean coloured) {
        SimulinkAnalyser.coloured = coloured;
    }

    /**
     * Prints one line per block, depth-first, then the number of matched and unmatched blocks.
     * Meta files are numbered from 1 in the order given.
     */
    public static void invoke(MdlBlock root, LibraryMetaFile[] lmf) {
        int matched = 0;
        int unmatched = 0;

        for (MdlBlock block : MdlUtils.getModelBlocks(root)) {
            String result = null;

            for (int i = 0; i < lmf.length && result == null; ++i) {
                MdlBlock spec = lmf[i].findMatch(block);
                if (spec != null) {
                    result = "matched by meta file " + (i + 1)
                           + " (BlockPath " + spec.getAttributeValue("BlockPath") + ")";
                }
            }

            if (result != null) {
                ++matched;
                result = coloured ? PrintUtils.intoGreen(result) : result;
            } else {
                ++unmatched;
                result = coloured ? PrintUtils.intoRed("no match") : "no match";
            }

            System.out.println(block.getBlockPath() + " [" + block.getAttributeValue("BlockType") + "]: " + result);
        }

        System.out.println("---");
        System.out.println(matched + " blocks matched, " + unmatched + " blocks unmatched.");
    }
}
