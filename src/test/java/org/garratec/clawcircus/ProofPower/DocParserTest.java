/*
 * Checks the theorem count that DocParser.parseDoc prints: a val binding counts when save_thm
 * appears in its value, which runs to the first semicolon outside parentheses.
 */
package org.garratec.clawcircus.ProofPower;

import static org.junit.Assert.assertEquals;

import org.garratec.clawcircus.TestUtils;
import org.junit.Test;

public class DocParserTest {

	private static String count(final String text) throws Exception {
		return TestUtils.stdout(() -> DocParser.parseDoc(text)).trim();
	}

	@Test
	public void countsBindingsThatSaveTheorems() throws Exception {
		// a and c use save_thm, while b does not, so the count is 2.
		assertEquals("Number of theorems parsed: 2", count(
				"val a = save_thm (\"a\", f (g x; h y));\n"
				+ "val b = other (1);\n"
				+ "val c = (save_thm (\"c\", t));\n"));
	}

	@Test
	public void semicolonInsideParenthesesDoesNotEndTheValue() throws Exception {
		// x; y sits inside parentheses, so save_thm is still part of a's value; without the
		// parentheses the value ends at x and save_thm falls outside it.
		assertEquals("Number of theorems parsed: 1", count("val a = f (x; y) save_thm;"));
		assertEquals("Number of theorems parsed: 0", count("val a = f x; save_thm;"));
	}

	@Test
	public void valueThatTheTextEndsInsideStillCounts() throws Exception {
		// Text that ends inside open parentheses still closes the value, and it is counted.
		assertEquals("Number of theorems parsed: 1", count("val a = save_thm (\"a\", (t"));
	}

	@Test
	public void unmatchedClosingParenthesisEndsTheValueUncounted() throws Exception {
		// A closing parenthesis with no opening one ends the value before save_thm is reached.
		assertEquals("Number of theorems parsed: 0", count("val a = x) save_thm;"));
	}
}
