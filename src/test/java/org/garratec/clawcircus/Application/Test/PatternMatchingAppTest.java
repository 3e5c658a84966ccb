/*
 * Tests path pattern matching on slash-separated components, once through the command-line tool's
 * printed output and once directly through PatternMatcher.match.
 */
package org.garratec.clawcircus.Application.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.garratec.clawcircus.TestUtils;
import org.garratec.clawcircus.Data.ClawZ.PatternMatcher;
import org.junit.Test;

public class PatternMatchingAppTest {

	@Test
	public void checkPrintsComponentsAndVerdict() throws Exception {
		// The first argument is the pattern, the second the path; the tool prints each component,
		// with * shown as <*>, then the verdict as its last line.
		String out = TestUtils.stdout(() -> PatternMatchingTest.main(new String[] {"m/*/c", "m/a/b/c"}));

		assertTrue(out, out.contains(" <*>"));
		assertTrue(out, out.endsWith("matches: yes\n"));
	}

	@Test
	public void starTakesAnyComponentsAndQuestionMarkExactlyOne() {
		assertTrue(PatternMatcher.match("m/c", "m/*/c"));
		// A path wrapped in double quotes is still matched by its components.
		assertTrue(PatternMatcher.match("\"m/a/b\"", "m/*"));
		assertTrue(PatternMatcher.match("m/a/c", "m/?/c"));
		assertFalse(PatternMatcher.match("m/a/b/c", "m/?/c"));
		assertFalse(PatternMatcher.match("m/c", "m/?/c"));
	}

	@Test
	public void escapedSlashIsNoSeparator() {
		// A backslash-escaped slash stays inside one component: a\/b is a single component, so it
		// matches ?, while m/a/b has three and fails m/a\/b.
		assertTrue(PatternMatcher.match("m/a\\/b", "m/?"));
		assertFalse(PatternMatcher.match("m/a/b", "m/a\\/b"));
		assertTrue(PatternMatcher.match("m/a\\/b", "m/a\\/b"));
	}
}
