/*
 * Translates a block diagram into Circus text in LaTeX, built from StringTemplates. Both public
 * entry points write into a PrintWriter over a StringWriter and run three TransUtils clean-up
 * passes. They then wrap the result in a LaTeX document named after the block's path. translateAll
 * walks parallel subsystems depth-first. translate emits one block's process section, its channel
 * declarations when the block is a centralised subsystem, and its process. The static simplify
 * flag is shared by all calls and passed to every process template.
 */
package org.garratec.clawcircus.Toolbox;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.antlr.stringtemplate.StringTemplate;
import org.garratec.clawcircus.Data.ClaSP.BlockWiring;
import org.garratec.clawcircus.Data.ClaSP.BlockWiringType;
import org.garratec.clawcircus.Data.Diagram.Block;
import org.garratec.clawcircus.Data.Diagram.PortDir;
import org.garratec.clawcircus.Data.Diagram.SubSystem;
import org.garratec.clawcircus.Toolbox.st.BlockConnector;
import org.garratec.clawcircus.Toolbox.st.FlowConnector;
import org.garratec.clawcircus.Toolbox.st.SignalConnector;
import org.garratec.clawcircus.Toolbox.st.StateInfoConnector;
import org.garratec.clawcircus.collections.SignalSet;
import org.garratec.clawcircus.collections.impl.SignalSetImpl;
import org.garratec.clawcircus.resources.Resources;
import org.garratec.clawcircus.utils.DiagramUtils;
import org.garratec.clawcircus.utils.LatexUtils;
import org.garratec.clawcircus.utils.TransUtils;

public class CircusTranslator {
    public static final String ADJUST_GAPS_VSPACE = "-4ex";

    /**
     * Process-wide setting read by toProcessST; the static initializer sets it to false until
     * setSimplify is called.
     */
    private static boolean simplify;

    static {
        setSimplify(false);
    }

    public static void setSimplify(boolean simplify) {
        CircusTranslator.simplify = simplify;
    }

    public static boolean getSimplify() {
        return simplify;
    }

    public static String translate(Block root) {
        StringWriter transWriter = new StringWriter();
        PrintWriter w = new PrintWriter(transWriter);

        translate(root, w);

        // Flushing pushes any buffered output into the StringWriter before its contents are read.
        w.flush();

        return wrapIntoLatexDocument(root, postProcessCircusLatex(transWriter.toString()));
    }

    public static String translateAll(Block root) {
        StringWriter transWriter = new StringWriter();
        PrintWriter w = new PrintWriter(transWriter);

        translateAll(root, w);

        w.flush();

        return wrapIntoLatexDocument(root, postProcessCircusLatex(transWriter.toString()));
    }

    /**
     * Precondition: the block's "translatable" property is true. For a parallel subsystem,
     * TransUtils breaks the rendered n-way parallel composition down after rendering.
     */
    private static void translate(Block block, PrintWriter w) {
        assert block.getProperty("translatable", Boolean.class);

        makeProcessSection(block, w);

        if (block.isSubSystem() && ((SubSystem)block).isCentralised()) {
            StringTemplate ch_decls = toChannelDeclST((SubSystem)block);

            w.println();
            w.println(ch_decls.toString());
        }

        String proc = toProcessST(block).toString();

        if (block.isSubSystem() && ((SubSystem)block).isParallel()) {
            proc = TransUtils.breakDownNwayParallel(proc);
        }

        w.println();
        w.println(proc);
    }

    /**
     * Output order is fixed. A parallel subsystem first gets its channel section and declarations.
     * The root then adds the end-of-cycle declaration, the children are translated recursively,
     * and the block's own process comes last. Only parallel subsystems are descended into. For a
     * root parallel subsystem with children A and B, this gives channels, end_cycle_decl, A, B,
     * then the root process.
     */
    public static void translateAll(Block root, PrintWriter w) {
        if (root.isSubSystem() && ((SubSystem)root).isParallel()) {
            makeChannelSection(root, w);
            StringTemplate ch_decls = toChannelDeclST((SubSystem) root);
            w.println();
            w.println(ch_decls.toString());
        }

        if (root.isRoot()) {
            StringTemplate decl = getTemplate("end_cycle_decl");

            w.println();
            w.println(decl.toString());
        }

        if (root.isSubSystem() && ((SubSystem)root).isParallel()) {
            for (Block block : ((SubSystem) root).getBlocks()) {
                translateAll(block, w);
            }
        }

        if (root.getProperty("translatable", Boolean.class)) {
            translate(root, w);
        }
    }

    /**
     * The channels are the inputs and outputs of the subsystem's INNER wiring. Parallel subsystems
     * also add the links between their inner blocks. All of these are gathered into one SignalSet
     * before being turned into template connectors.
     */
    private static StringTemplate toChannelDeclST(SubSystem block) {
        StringTemplate result = getTemplate("channel_decls");

        SignalSet channelSignals = new SignalSetImpl();
        channelSignals.addAll(block.getBlockWiring(BlockWiringType.INNER).getInps());
        channelSignals.addAll(block.getBlockWiring(BlockWiringType.INNER).getOuts());

        if (block.isParallel()) {
            channelSignals.addAll(DiagramUtils.getInnerLinks(block).toSignalSet());
        }

        result.setAttribute("channels", SignalConnector.createList(channelSignals));

        return result;
    }

    private static StringTemplate toProcessST(Block block) {
        BlockWiring wiring = block.getBlockWiring();

        // A subsystem's process is described by its INNER wiring rather than the wiring it shows
        // to its parent.
        if (block.isSubSystem()) {
            wiring = ((SubSystem)block).getBlockWiring(BlockWiringType.INNER);
        }

        StringTemplate result;

        // Primitives and centralised subsystems use the "process_ctr" template. Every other block
        // must be a parallel subsystem and uses "process_par".
        if (block.isPrimitive() || (block.isSubSystem() && ((SubSystem)block).isCentralised())) {
            result = getTemplate("process_ctr");
        } else {
            assert block.isSubSystem() && ((SubSystem)block).isParallel();
            result = getTemplate("process_par");
        }

        result.setAttribute("clawz_name", LatexUtils.encode(block.getClawZName()));

        if (result.getName().equals("process_ctr")) {
            // Only outport blocks get the output schema attached to their process.
            if (block.isOutport()) {
                StringTemplate outputSchema = getTemplate("output_schema");
                result.setAttribute("clawz_schema", outputSchema);
            }

            result.setAttribute("inputs", SignalConnector.createList(wiring.getInps(), block, PortDir.INPUT));
            result.setAttribute("outputs", SignalConnector.createList(wiring.getOuts(), block, PortDir.OUTPUT));
            result.setAttribute("state", StateInfoConnector.createList(block));
            result.setAttribute("flows", FlowConnector.createList(wiring, block));
        } else {
            assert result.getName().equals("process_par");

            SubSystem subSystem = (SubSystem) block;

            result.setAttribute("blocks", BlockConnector.createList(subSystem));

            result.setAttribute("inner_signals",
                    SignalConnector.createList(DiagramUtils.getInnerLinks(subSystem).toSignalSet()));
        }

        result.setAttribute("simplify", simplify);

        return result;
    }

    /**
     * Wraps already translated content in the "latex_wrapper" template, with the LaTeX-encoded
     * block path as the specification name.
     */
    public static String wrapIntoLatexDocument(Block block, String doc) {
        StringTemplate result = Resources.LATEX_STG.getInstanceOf("latex_wrapper");

        result.setAttribute("spec_name", LatexUtils.encode(block.getPath().toString()));
        result.setAttribute("content", doc);

        return result.toString();
    }

    private static void makeProcessSection(Block block, PrintWriter w) {
        StringTemplate result = Resources.LATEX_STG.getInstanceOf("process_section");
        result.setAttribute("proc_name", LatexUtils.encode(block.getPath().toString()));

        w.println();
        w.println(result.toString());
    }

    private static void makeChannelSection(Block block, PrintWriter w) {
        StringTemplate result = Resources.LATEX_STG.getInstanceOf("channel_section");
        result.setAttribute("proc_name", LatexUtils.encode(block.getPath().toString()));

        w.println();
        w.println(result.toString());
    }

    private static void makeLine(PrintWriter w) {
        StringTemplate result = Resources.LATEX_STG.getInstanceOf("hline");

        w.println();
        w.println(result.toString());
    }

    /**
     * The passes run in this order: explicit newlines removed, then surplus newlines, then spaces
     * before LaTeX line breaks.
     */
    private static String postProcessCircusLatex(String doc) {
        doc = TransUtils.removeExplicitNewlines(doc);
        doc = TransUtils.removeSurplusNewlines(doc);
        doc = TransUtils.removeSpaceBeforeLatexLineBreaks(doc);

        return doc;
    }

    /**
     * StringTemplateGroup.getInstanceOf returns a fresh instance, so attributes set by one caller
     * do not carry over to the next.
     */
    private static StringTemplate getTemplate(String name) {
        return Resources.CIRCTRANS_STG.getInstanceOf(name);
    }
}
