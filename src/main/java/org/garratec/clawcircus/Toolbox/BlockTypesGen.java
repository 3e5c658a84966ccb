/*
 * Writes one Java source file for each block type in the ClaSP block library whose genclass flag
 * is set. Each file is rendered from the "blocktypes" template in GEN_STG, filled with the
 * package, class name, base, input and output counts and two flags. Count strings are converted by
 * processInpsOuts, and makeOutputPath places each file under the output directory following the
 * package path.
 */
package org.garratec.clawcircus.Toolbox;

import java.io.File;

import org.antlr.stringtemplate.StringTemplate;
import org.garratec.clawcircus.Data.Diagram.BlockUtil;
import org.garratec.clawcircus.IO.ClaSP.jaxb.BlockTypeXml;
import org.garratec.clawcircus.IO.ClaSP.jaxb.BlockWiringXml;
import org.garratec.clawcircus.resources.Resources;
import org.garratec.clawcircus.utils.FileUtils;
import org.garratec.clawcircus.utils.MiscUtils;

public class BlockTypesGen {
    private static final String ROOT_PKG = "org.garratec.clawcircus";

    /**
     * Generates Java classes corresponding to a block type list from a block library document.
     * @param out_dir the target directory of generated Java files.
     * @param pkg_name the name of the Java package. The output files will be placed in
     *                 out_dir/pkg_path.
     * @param pkg_prefix not used.
     */
    public static void invoke(String out_dir, String pkg_name, String pkg_prefix) {
        // The library is the static state that ClaSPLibrary loaded when its class was initialised.
        for (BlockTypeXml block : ClaSPLibrary.getClaSP().getBlockLibrary().getBlockType()) {
            if (block.isGenclass()) {
                String cls_name  = BlockUtil.convBlockTypeToClass(block.getName());
                BlockWiringXml wiring = block.getBlockWiring();
                Integer inp = processInpsOuts(wiring.getInps());
                Integer out = processInpsOuts(wiring.getOuts());
                boolean translatable = block.isTranslatable();
                boolean state = block.isState();

                StringTemplate stg = Resources.GEN_STG.getInstanceOf("blocktypes");

                stg.setAttribute("pkg_name", pkg_name);
                stg.setAttribute("cls_name", cls_name);
                stg.setAttribute("base", block.getBase());

                // block_type is only supplied when the converted class name differs from the block
                // type name, so the template can tell the two apart.
                if (!cls_name.equals(block.getName())) {
                    stg.setAttribute("block_type", block.getName());
                }

                stg.setAttribute("inputs", inp);
                stg.setAttribute("outputs", out);
                // A null count stands for "varlength", so the flag is true when inputs, outputs or
                // both are variable.
                stg.setAttribute("varlength", inp == null || out == null);
                stg.setAttribute("translatable", translatable);
                stg.setAttribute("state", state);

                String filename = makeOutputPath(out_dir, pkg_name, cls_name);
                System.out.println("writing " + filename);
                FileUtils.writeTextFile(filename, stg.toString());
            }
        }
    }

    /**
     * A missing string gives 0, "varlength" in any case and with surrounding spaces gives null,
     * and anything else is parsed, e.g. " 3 " gives 3. A non-numeric string fails the assertion,
     * or makes parseInt throw NumberFormatException when assertions are off.
     */
    private static Integer processInpsOuts(String arg) {
        Integer result = 0;
        if (arg != null) {
            arg = arg.trim();
            arg = arg.toLowerCase();
            assert  arg.equals("varlength") ||
                    MiscUtils.canBeParsedAsInt(arg);

            result = arg.equals("varlength") ?
                     null : Integer.parseInt(arg);
        }
        return result;
    }

    /**
     * One trailing separator is dropped unless the directory is the separator itself. With "/" as
     * separator, out_dir "gen/", package "a.b" and class "Gain" give "gen/a/b/Gain.java".
     */
    private static String makeOutputPath(String out_dir, String pkg_name, String cls_name) {
        out_dir = out_dir.trim();

        if (out_dir.endsWith(File.separator) && !out_dir.equals(File.separator)) {
            out_dir = out_dir.substring(0, out_dir.length() - File.separator.length());
        }

        return out_dir
                + File.separator
                + pkg_name.replace(".", File.separator)
                + File.separator
                + cls_name
                + ".java";
    }
}
