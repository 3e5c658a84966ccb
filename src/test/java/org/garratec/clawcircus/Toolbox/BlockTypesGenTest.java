/*
 * Regenerates the block type classes into a temporary folder and checks that exactly the six
 * expected classes come out, each matching its committed source once comments, blank lines and
 * indentation are dropped.
 */
package org.garratec.clawcircus.Toolbox;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.garratec.clawcircus.TestUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BlockTypesGenTest {

	private static final String PKG = "org.garratec.clawcircus.Data.Diagram.BlockTypes.gen";
	private static final String COMMITTED = "src/main/java/org/garratec/clawcircus/Data/Diagram/BlockTypes/gen";
	/**
	 * Listed in alphabetical order so they compare directly with the sorted file names.
	 */
	private static final String[] CLASSES = {
		"ActionPort", "EnablePort", "Inport", "Outport", "SFunction", "TriggerPort" };

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void shippedLibraryGivesTheCommittedGenClasses() throws Exception {
		final String outDir = tmp.getRoot().getPath();
		// The generator's printed output is captured and discarded.
		TestUtils.stdout(() -> BlockTypesGen.invoke(outDir, PKG, null));

		// The classes are written below outDir under the package path, one .java file per class.
		File genDir = new File(outDir, PKG.replace('.', File.separatorChar));
		List<String> written = new ArrayList<>();
		for (String name : genDir.list()) {
			written.add(name.replaceFirst("\\.java$", ""));
		}
		// File.list gives no guaranteed order, so the names are sorted before the comparison.
		Collections.sort(written);
		assertEquals(Arrays.asList(CLASSES), written);
		for (String cls : CLASSES) {
			List<String> expected = codeLines(new File(COMMITTED, cls + ".java"));
			List<String> actual = codeLines(new File(genDir, cls + ".java"));
			// Joining the lines gives a readable text diff on failure, labelled with the class
			// name.
			assertEquals(cls, String.join("\n", expected), String.join("\n", actual));
		}
	}

	/**
	 * The file's lines without comments, blank lines and surrounding whitespace.
	 */
	private static List<String> codeLines(File file) throws Exception {
		String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		List<String> lines = new ArrayList<>();
		// Block comments, which may span lines, are removed first with a non-greedy DOTALL
		// pattern; a line comment is dropped only when it starts its line, so a comment trailing
		// code stays.
		for (String line : text.replaceAll("(?s)/\\*.*?\\*/", "").split("\n")) {
			line = line.trim();
			if (!line.isEmpty() && !line.startsWith("//")) {
				lines.add(line);
			}
		}
		return lines;
	}
}
