/*
 * Builds the Circus translation of the example model and checks its processes, hidden signals and
 * declared channels, the effect of the simplify switch, and that latex accepts the output; it also
 * covers the diagram's error reporting, detail printing and link detaching. Each test reloads the
 * model through loadExample, so strategy changes made in one test do not reach another. The
 * simplify flag is static, so its test restores it.
 */
package org.garratec.clawcircus.Toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.garratec.clawcircus.TestUtils;
import org.garratec.clawcircus.Data.Diagram.Block;
import org.garratec.clawcircus.Data.Diagram.Link;
import org.garratec.clawcircus.Data.Diagram.PortType;
import org.garratec.clawcircus.Data.Diagram.SubSystem;
import org.garratec.clawcircus.Data.Simulink.MdlBlock;
import org.garratec.clawcircus.exceptions.MdlSemanticException;
import org.garratec.clawcircus.utils.FileUtils;
import org.garratec.clawcircus.utils.LatexUtils;
import org.garratec.clawcircus.utils.ParserUtils;
import org.junit.Test;

/**
 * The Circus translation of examples/example.mdl, built the way CircusTranslatorApp builds it.
 */
public class CircusTranslatorTest {

	/** Where CircusTranslatorApp writes its translations and runs latex. */
	private static final File TMP_DIR = new File("tmp");

	/**
	 * Reads, adapts and builds the example; then, as CircusTranslatorApp.initSemantics does, the
	 * root is PARALLEL and every nested subsystem CENTRALISED.
	 */
	public static SubSystem loadExample() throws MdlSemanticException {
		MdlBlock model = FileUtils.readMdl("examples/example.mdl");
		MdlClawZAdaptor.disableVerboseOutput();
		// The adaptor edits the parsed model in place, completing it before DiagramConstructor
		// turns it into the SubSystem tree.
		MdlClawZAdaptor.invoke(model);
		SubSystem root = DiagramConstructor.invoke(model);
		// Every subsystem gets a strategy here, before any test translates.
		initSemantics(root);
		return root;
	}

	/**
	 * Recurses depth first; only children that are subsystems are visited, and only the root
	 * becomes PARALLEL.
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

	/** How a translation opens the process of the given block. */
	public static String processHead(Block block) {
		// The block name is LaTeX-encoded so that it matches the text the translator emits.
		return "\\circprocess Proc\\_" + LatexUtils.encode(block.getClawZName()) + " \\circdef";
	}

	/** The channel names of all \circchannel declarations of a translation. */
	private static Set<String> declaredChannels(String translation) {
		Set<String> names = new HashSet<String>();
		// Each match runs from a \circchannel to the next \end{circus}; group 1 holds the
		// comma-separated names with any trailing ": \real" type left out. The line-break markers
		// \\ and \t1 are removed from each name before trimming, so "a, \\ \t1 b: \real" gives a
		// and b.
		Matcher decl = Pattern.compile("\\\\circchannel (.*?)(: \\\\real)?\n\\\\end\\{circus\\}",
				Pattern.DOTALL).matcher(translation);
		while (decl.find()) {
			for (String name : decl.group(1).split(",")) {
				names.add(name.replace("\\\\", "").replace("\\t1", "").trim());
			}
		}
		return names;
	}

	@Test
	public void exampleGetsAProcessPerTranslatableBlockAndItsChannels() throws Exception {
		final SubSystem root = loadExample();
		// A one-element array carries the result out of the lambda, which can only capture
		// effectively final variables.
		final String[] translation = new String[1];
		String out = TestUtils.stdout(() -> translation[0] = CircusTranslator.translateAll(root));
		String text = translation[0];

		// Anything printed during translation counts as a template error or warning, so the
		// captured output must be empty.
		assertEquals("no template errors or warnings", "", out);
		assertTrue(text, text.startsWith("\\documentclass"));
		assertTrue(text, text.contains(processHead(root)));
		for (Block block : root.getBlocks()) {
			// Each top-level block gets a process head exactly when its translatable property is
			// true.
			boolean translatable = block.getProperty("translatable", Boolean.class);
			assertEquals(block.getName(), translatable, text.contains(processHead(block)));
		}
		// The CENTRALISED Controller is one process: its inner blocks get none.
		SubSystem controller = (SubSystem) root.find("Controller");
		assertFalse(text, text.contains(processHead(controller.find("K"))));
		// The root parallel composition ends by hiding the signals between its blocks.
		assertTrue(text, text.contains("\\circhide \\lchanset example\\_\\_Product\\_out"));

		Set<String> channels = declaredChannels(text);
		for (String channel : new String[] {"end\\_cycle", "example\\_\\_In1", "example\\_\\_In2",
				"example\\_\\_Sum\\_out", "example\\_\\_Controller\\_out", "example\\_\\_Product\\_out",
				"example\\_\\_Controller\\_\\_u", "example\\_\\_Controller\\_\\_K\\_out"}) {
			assertTrue(channel + " in " + channels, channels.contains(channel));
		}
	}

	@Test
	public void simplificationChangesTheTranslation() throws Exception {
		SubSystem root = loadExample();
		// The flag is static, so it is saved and restored in finally to leave later tests
		// unaffected.
		boolean saved = CircusTranslator.getSimplify();
		try {
			CircusTranslator.setSimplify(true);
			String simplified = CircusTranslator.translateAll(root);
			CircusTranslator.setSimplify(false);
			String plain = CircusTranslator.translateAll(root);

			assertNotEquals(simplified, plain);
			// Gain hides no port of its only flow: only the unsimplified text says so.
			assertFalse(simplified, simplified.contains("\\lschexpract example\\_\\_Gain \\zhide ()"));
			assertTrue(plain, plain.contains("\\lschexpract example\\_\\_Gain \\zhide ()"));
		} finally {
			CircusTranslator.setSimplify(saved);
		}
	}

	/**
	 * Runs latex on the file inside TMP_DIR as CircusTranslatorApp.invokeLatex does; returns its
	 * exit code and appends its output to log.
	 */
	private static int invokeLatex(String tmp_file, StringBuilder log) throws Exception {
		// -halt-on-error makes latex stop at the first error with a nonzero exit instead of
		// waiting for interaction.
		String[] cmdarray = new String[] {"latex", "-halt-on-error", tmp_file};
		// envp replaces the whole environment, so PATH is copied to let latex be found; TEXINPUTS
		// points at ../latex/style relative to TMP_DIR, and its trailing colon keeps latex's
		// default search path.
		String[] envp = new String[] {"TEXINPUTS=../latex/style:", "PATH=" + System.getenv("PATH")};
		Process latex_proc = Runtime.getRuntime().exec(cmdarray, envp, TMP_DIR);
		// Nothing to answer if latex asks for input: it gets end of file instead.
		latex_proc.getOutputStream().close();
		// Only standard output is left to drain, and it is read to the end before waitFor, so
		// latex cannot stall on a full pipe.
		latex_proc.getErrorStream().close();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (InputStream in = latex_proc.getInputStream()) {
			in.transferTo(bytes);
		}
		// After 120 seconds the process is destroyed and the test fails.
		if (!latex_proc.waitFor(120, TimeUnit.SECONDS)) {
			latex_proc.destroy();
			fail("latex did not finish");
		}
		// The collected log becomes the failure message in assertCompiles.
		log.append(bytes.toString());
		return latex_proc.exitValue();
	}

	private static void assertCompiles(String translation) throws Exception {
		// Creates a unique file in TMP_DIR; base is its path without the four-character .tex
		// suffix, so tmp/trans123.tex gives tmp/trans123, which is used to find the .dvi and to
		// delete latex's other outputs.
		File file = File.createTempFile("trans", ".tex", TMP_DIR);
		String base = file.getPath().substring(0, file.getPath().length() - 4);
		try {
			FileUtils.writeTextFile(file.getPath(), translation);
			StringBuilder log = new StringBuilder();
			// latex runs inside TMP_DIR, so it gets the bare file name.
			int exit = invokeLatex(file.getName(), log);
			assertEquals(log.toString(), 0, exit);
			// A zero exit is not enough on its own; the .dvi must exist too.
			assertTrue(new File(base + ".dvi").isFile());
		} finally {
			// Cleanup runs even when latex fails, and deleting a file that was never written does
			// nothing.
			for (String ext : new String[] {".tex", ".aux", ".log", ".dvi"}) {
				new File(base + ext).delete();
			}
		}
	}

	@Test
	public void translationCompilesWithLatex() throws Exception {
		assertCompiles(CircusTranslator.translateAll(loadExample()));
	}

	@Test
	public void translationOfANestedParallelSubsystemCompilesWithLatex() throws Exception {
		SubSystem root = loadExample();
		SubSystem controller = (SubSystem) root.find("Controller");
		// Translating the Controller alone as PARALLEL tests nested parallel output, which
		// loadExample's strategies never produce.
		controller.setTranslationStrategy(TranslationStrategy.PARALLEL);
		assertCompiles(CircusTranslator.translateAll(controller));
	}

	@Test
	public void lineToAMissingBlockIsASemanticError() throws Exception {
		// A minimal model whose only Line names a DstBlock that no Block has.
		MdlBlock model = ParserUtils.parseMdl("Model {\n"
				+ " System {\n"
				+ "  Name \"m\"\n"
				+ "  Block { BlockType Inport Name \"a\" Port \"1\" }\n"
				+ "  Line { SrcBlock \"a\" SrcPort 1 DstBlock \"nowhere\" DstPort 1 }\n"
				+ " }\n"
				+ "}");
		try {
			DiagramConstructor.invoke(model);
			fail("a line to a missing block was accepted");
		} catch (final MdlSemanticException e) {
			final String[] message = new String[1];
			// getMessage prints the line at fault before it returns.
			String printed = TestUtils.stdout(() -> message[0] = e.getMessage());
			// The message names the missing block by its quoted name.
			assertTrue(message[0], message[0].contains("\"nowhere\""));
			assertTrue(printed, printed.contains("Line {"));
		}
	}

	@Test
	public void printAllDetailsListsTheBlocksOfEverySubsystem() throws Exception {
		final SubSystem root = loadExample();
		// printAllDetails walks the nested subsystems too, heading each with its full path.
		String out = TestUtils.stdout(() -> root.printAllDetails());

		assertTrue(out, out.contains("SubSystem: example\n"));
		assertTrue(out, out.contains("SubSystem: example/Controller\n"));
		// Each entry reads as the quoted name, the block type, then the input and output port
		// counts, indented two spaces; Controller's inner blocks K and Enable are listed as well.
		for (String block : new String[] {"\"In1\" (Inport/[0,1])", "\"Gain\" (Gain/[1,1])",
				"\"Sum\" (Sum/[2,1])", "\"Delay\" (UnitDelay/[1,1])", "\"Controller\" (SubSystem/[1,1])",
				"\"Out2\" (Outport/[1,0])", "\"K\" (Gain/[1,1])", "\"Enable\" (EnablePort/[0,1])"}) {
			assertTrue(block + " in " + out, out.contains("  " + block + "\n"));
		}
	}

	@Test
	public void detachedEnableLinkLeavesNoNullLinkAndStillPrints() throws Exception {
		SubSystem controller = (SubSystem) loadExample().find("Controller");
		// The Controller's enable link is detached from every end; afterwards the subsystem's link
		// lists must hold no null entries, and toString shows the missing source as null and the
		// empty destinations as {}.
		Link enable = controller.getSpecialIncomingLink(PortType.ENABLE);
		enable.detachAll();

		assertFalse(controller.getAllIncomingLinks().contains(null));
		assertFalse(controller.getAllLinks().contains(null));
		assertEquals("null -> {}", enable.toString());
	}
}
