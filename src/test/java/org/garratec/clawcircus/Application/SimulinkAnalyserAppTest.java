/*
 * Runs the Simulink analyser on the shipped example model and meta file, captures what it prints,
 * and checks one matched verdict, one unmatched verdict and the closing counts.
 */
package org.garratec.clawcircus.Application;

import static org.junit.Assert.assertTrue;

import org.garratec.clawcircus.TestUtils;
import org.garratec.clawcircus.utils.PrintUtils;
import org.junit.Test;

public class SimulinkAnalyserAppTest {

	@Test
	public void analyseReportsMatchedAndUnmatchedBlocks() throws Exception {
		String out = TestUtils.stdout(() -> SimulinkAnalyserApp.main(new String[] {"examples/example.mdl", "examples/example.lmf"}));

		// The ANSI reset sequence is stripped from the green text, so the output must hold the
		// coloured verdict without a reset right after it.
		assertTrue(out, out.contains("\"example/Controller/K\" [Gain]: " + PrintUtils.intoGreen("matched by meta file 1")
				.replace("\u001b[0m", "")));
		assertTrue(out, out.contains("\"example/Sum\" [Sum]: " + PrintUtils.intoRed("no match")));
		assertTrue(out, out.contains("2 blocks matched, 12 blocks unmatched."));
	}
}
