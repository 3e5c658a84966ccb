package org.garratec.clawcircus.Toolbox;

import java.util.HashMap;
import java.util.Map;

import org.garratec.clawcircus.Data.Simulink.MdlAttribute;
import org.garratec.clawcircus.Data.Simulink.MdlBlock;
import org.garratec.clawcircus.Data.Simulink.MdlElement;
import org.garratec.clawcircus.utils.MdlUtils;

/**
 * Completes the blocks of a model with the parameters that Simulink leaves out of the file,
 * taken from the model's BlockParameterDefaults (or BlockDefaults) entry of the same BlockType.
 */
public class MdlClawZAdaptor {
    private static boolean verbose = true;

    public static void disableVerboseOutput() {
        verbose = false;
    }

    /**
     * Each default attribute that a block lacks is added to it as a copy. Every Block inside a
     * System is completed, at any depth; the entries of the defaults themselves are left alone.
     */
    public static void invoke(MdlBlock model) {
        Map<String, MdlBlock> defaults = new HashMap<String, MdlBlock>();
        collectDefaults(model.getBlock("BlockDefaults"), defaults);
        collectDefaults(model.getBlock("BlockParameterDefaults"), defaults);

        for (MdlBlock block : MdlUtils.getModelBlocks(model)) {
            MdlBlock block_defaults = defaults.get(block.getAttributeValue("BlockType"));
            if (block_defaults == null) {
                continue;
            }
            for (MdlElement def : block_defaults) {
                if (def.isAttribute() && !block.hasAttribute(def.getName())) {
                    MdlAttribute copy = (MdlAttribute) def.clone();
                    copy.setParent(null);
                    block.add(copy);
                    if (verbose) {
                        System.out.println(block.getBlockPath() + ": added " + copy.serialise());
                    }
                }
            }
        }
    }

    private static void collectDefaults(MdlBlock container, Map<String, MdlBlock> defaults) {
        if (container == null) {
            return;
        }
        for (MdlElement elem : container) {
            if (elem.isBlock() && ((MdlBlock) elem).hasAttribute("BlockType")) {
                defaults.put(((MdlBlock) elem).getAttributeValue("BlockType"), (MdlBlock) elem);
            }
        }
    }
}
