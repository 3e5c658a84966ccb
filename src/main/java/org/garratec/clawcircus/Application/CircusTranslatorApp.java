/*
 * Loads a Simulink model named on the command line, adapts it and builds a subsystem tree, then
 * shows that tree in a Swing window. The window's popup menu translates the selected block to a
 * LaTeX file and either opens it in an editor or runs latex on it and opens the DVI in a viewer.
 * Static fields link the steps: main fills system before initUI builds block_tree from it, and the
 * menu handlers read the current selection from block_tree. Translation strategies are set
 * recursively over the subsystem tree, PARALLEL for the root and CENTRALISED below it. Temporary
 * .tex and .dvi files go into tmp_dir.
 */
package org.garratec.clawcircus.Application;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.sourceforge.czt.session.CommandException;
import net.sourceforge.czt.session.Key;
import net.sourceforge.czt.session.SectionManager;
import net.sourceforge.czt.session.Source;
import net.sourceforge.czt.session.StringSource;
import net.sourceforge.czt.z.ast.Spec;

import org.garratec.clawcircus.Data.Diagram.Block;
import org.garratec.clawcircus.Data.Diagram.SubSystem;
import org.garratec.clawcircus.Data.Simulink.MdlBlock;
import org.garratec.clawcircus.IO.RedirectThread;
import org.garratec.clawcircus.Toolbox.CircusTranslator;
import org.garratec.clawcircus.Toolbox.DiagramConstructor;
import org.garratec.clawcircus.Toolbox.MdlClawZAdaptor;
import org.garratec.clawcircus.Toolbox.TranslationStrategy;
import org.garratec.clawcircus.UI.JBlockTree;
import org.garratec.clawcircus.exceptions.MdlSemanticException;
import org.garratec.clawcircus.resources.Resources;
import org.garratec.clawcircus.utils.AppUtils;
import org.garratec.clawcircus.utils.FileUtils;

class CircusTranslatorApp {

    static {
        // Installs the error handlers before any window exists and turns simplification on; the
        // checkbox in initUI reads this flag for its starting state.
        GlobalErrorHandler.init();
        CircusTranslator.setSimplify(true);
    }

    /**
     * Relative path, so it resolves against the process's current directory; temp .tex files are
     * created here and latex runs with it as its working directory.
     */
    public static final File tmp_dir = new File("tmp");
    /**
     * Root of the diagram; stays null until loadMdl runs, and the UI, the name trimming and the
     * semantics steps all read it.
     */
    private static SubSystem system;
    private static JBlockTree block_tree;

    private static void welcome() {
        AppUtils.makeWelcome("Circus Translator");
    }

    private static void usage() {
        System.out.println("Usage: circtrans < file>.mdl");
        System.exit(-1);
    }

    /**
     * Runs MdlClawZAdaptor on the parsed block before DiagramConstructor builds the diagram from
     * that same block, so the adaptor's changes are what the tree is built from.
     */
    private static void loadMdl(String name) throws MdlSemanticException {
        MdlBlock block = FileUtils.readMdl(name);
        MdlClawZAdaptor.invoke(block);
        system = DiagramConstructor.invoke(block);
    }

    private static void initUI() {
        JFrame frame = new JFrame("Circus Producer");

        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel,BoxLayout.X_AXIS));
        panel.setBorder(new TitledBorder("Options"));

        JCheckBox chk_simp = new JCheckBox("Enable Simplification");
        chk_simp.setSelected(CircusTranslator.getSimplify());
        // Writes the box state straight into CircusTranslator's static simplify flag, the same
        // flag the static initialiser sets.
        chk_simp.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                CircusTranslator.setSimplify(((JCheckBox) e.getSource()).isSelected());
            }
        });

        panel.add(chk_simp);
        frame.getContentPane().add(panel, BorderLayout.NORTH);

        block_tree = new JBlockTree(system);

        // The first item is disabled, so it acts only as a title for the menu.
        JPopupMenu pop = new JPopupMenu();
        JMenuItem mni = new JMenuItem("Translation Menu");
        mni.setEnabled(false);
        pop.add(mni);
        pop.addSeparator();
        pop.add("Show LaTeX").addActionListener(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                doShowLatex();
            }
        });
        pop.add("Show DVI").addActionListener(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                doShowDVI();
            }
        });
        pop.addSeparator();
        pop.add("Expand All").addActionListener(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                doExpandAll();
            }
        });
        pop.add("Collapse All").addActionListener(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                doCollapseAll();
            }
        });
        block_tree.setComponentPopupMenu(pop);

        // Selects the root at start-up, so the menu actions have a block to work on before the
        // user clicks anything.
        block_tree.setSelectionPath(system.getTreePath());
        frame.getContentPane().add(new JScrollPane(block_tree), BorderLayout.CENTER);
        frame.setSize(520, 600);
        frame.setVisible(true);

        block_tree.requestFocus();
    }

    private static void initSemantics() {
        initSemantics(system);
    }

    /**
     * Gives the root subsystem PARALLEL and every nested subsystem CENTRALISED; plain blocks are
     * skipped. For example, a root with two subsystem children gets PARALLEL, and both children
     * and any subsystems inside them get CENTRALISED.
     */
    private static void initSemantics(SubSystem system) {
        if (system.isRoot()) {
            system.setTranslationStrategy(TranslationStrategy.PARALLEL);
        } else {
            system.setTranslationStrategy(TranslationStrategy.CENTRALISED);
        }

        for (Block block : system.getChildren()) {
            if (block.isSubSystem()) {
                initSemantics((SubSystem) block);
            }
        }
    }

    /**
     * Applies one strategy to this subsystem and, depth first, to every subsystem nested inside
     * it.
     */
    private static void setTranslationStrategy(SubSystem system, TranslationStrategy strategy) {
        system.setTranslationStrategy(strategy);

        for (Block block : system.getChildren()) {
            if (block.isSubSystem()) {
                setTranslationStrategy((SubSystem) block, strategy);
            }
        }
    }

    /**
     * Runs latex on a file name relative to tmp_dir and returns its exit code; -halt-on-error
     * makes latex stop at the first error instead of prompting for input. TEXINPUTS puts
     * ../latex/style, relative to tmp_dir, ahead of the default search path added by the trailing
     * colon. PATH is passed on explicitly because envp replaces the whole environment of the child
     * process.
     */
    private static int invokeLatex(String tmp_file) {
        Process latex_proc = null;

        try {
            String mode = "-halt-on-error";
            String[] cmdarray = new String[] {"latex",mode,tmp_file};
            String[] envp = new String[] {"TEXINPUTS=../latex/style:","PATH=" + System.getenv("PATH")};
            latex_proc = Runtime.getRuntime().exec(cmdarray, envp, tmp_dir);

            // Both output streams are handed to RedirectThread; err.flush is called only when
            // latex exits with a nonzero code.
            RedirectThread.create(latex_proc.getInputStream());
            RedirectThread err = RedirectThread.create(latex_proc.getErrorStream());
            latex_proc.waitFor();

            if (latex_proc.exitValue() != 0) {
                err.flush();
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            System.exit(-1);
        }

        return latex_proc.exitValue();
    }

    /**
     * Writes the selected block's translation to a new temp .tex file in tmp_dir and opens it in
     * nedit; nothing is launched when translate returns false.
     */
    private static void doShowLatex() {
        try {
            File file = File.createTempFile("trans", ".tex", tmp_dir);
            String tmp_file = file.getPath();

            if (translate(tmp_file)) {
                String[] cmdarray = new String[] {"nedit",tmp_file};
                Runtime.getRuntime().exec(cmdarray);
            }
        } catch (IOException e) {
            System.out.println(e.getMessage());
            System.exit(-1);
        }
    }

    private static void doShowDVI() {
        try {
            File file = File.createTempFile("trans", ".tex", tmp_dir);
            String tmp_file = file.getPath();

            // Only the bare file name goes to invokeLatex, because latex runs with tmp_dir as its
            // working directory.
            if (translate(tmp_file) && invokeLatex(file.getName()) == 0) {
                // Replaces the four-character .tex suffix with .dvi, e.g. tmp/trans123.tex becomes
                // tmp/trans123.dvi.
                String dvi_path = tmp_file.substring(0, tmp_file.length() - 4) + ".dvi";
                String[] cmdarray = new String[] {"xdvi","-s","5",dvi_path};
                Runtime.getRuntime().exec(cmdarray);
            }
        } catch (IOException e) {
            System.out.println(e.getMessage());
            System.exit(-1);
        }
    }

    private static void doExpandAll() {
        if (!block_tree.isSelectionEmpty()) {
            expandAll(block_tree.getSelectedBlock());
        }
    }

    private static void doCollapseAll() {
        if (!block_tree.isSelectionEmpty()) {
            collapseAll(block_tree.getSelectedBlock());
        }
    }

    /**
     * Expands each node before its children, so the paths are opened from the top down.
     */
    private static void expandAll(Block block) {
        block_tree.expandPath(block.getTreePath());

        for (Block child : block.getChildren()) {
            expandAll(child);
        }
    }

    /**
     * Collapses the deepest paths first, so that when a parent is expanded again its descendants
     * appear collapsed rather than in their earlier expanded state.
     */
    private static void collapseAll(Block block) {
        for (Block child : block.getChildren()) {
            collapseAll(child);
        }

        block_tree.collapsePath(block.getTreePath());
    }

    /**
     * Returns true only when a block is selected and its translatable property is true, after
     * writing CircusTranslator.translateAll's output for that block to tmp_file. Callers use false
     * to skip launching the editor or the viewer.
     */
    private static boolean translate(String tmp_file) {
        if (!block_tree.isSelectionEmpty()) {
            Block block = block_tree.getSelectedBlock();

            if (block.getProperty("translatable",Boolean.class)) {
                FileUtils.writeTextFile(
                        tmp_file,
                        CircusTranslator.translateAll(block));
                return true;
            }
        }

        return false;
    }

    /**
     * Hands expr to a new CZT section manager as a string source, then asks the manager for the
     * Spec under the same source name; failures surface as CommandException.
     */
    private static void parse(String expr) throws CommandException {
        SectionManager manager = Resources.createSectionManager();
        Source source = new StringSource(expr);
        manager.put(new Key(source.getName(), Source.class), source);
        Spec spc = (Spec) manager.get(new Key(source.getName(), Spec.class));
    }

    /**
     * Strips a leading prefix from the root's name, e.g. prefix AB turns ABCore into Core; names
     * that lack the prefix are left unchanged.
     */
    private static void removePrefixFromSystemName(String name) {
        if (system.getName().startsWith(name)) {
            system.setName(system.getName().substring(name.length()));
        }
    }

    /**
     * Order matters here: loadMdl sets system, which the prefix removal, initUI and initSemantics
     * all read. usage exits unless exactly one argument is given.
     */
    public static void main(String args[]) throws Exception {
        if (args.length != 1) {
            usage();
        }

        loadMdl(args[0]);
        removePrefixFromSystemName("ProjetoPiloto");

        initUI();
        initSemantics();
    }
}
