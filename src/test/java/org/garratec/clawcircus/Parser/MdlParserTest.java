/*
 * Exercises the MDL lexer and parser: how quoted text, brackets, comments and adjacent strings
 * become attribute values, how errors name the line at fault, the separate LMF entry point, and
 * editing, cloning and path lookup on the parsed MdlBlock tree. Attribute values keep their raw
 * source text, quotes and escapes included.
 */
package org.garratec.clawcircus.Parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import org.garratec.clawcircus.Data.Simulink.MdlBlock;
import org.garratec.clawcircus.exceptions.ParserException;
import org.garratec.clawcircus.utils.StringUtils;
import org.junit.Test;

public class MdlParserTest {

	/**
	 * Each call lexes and parses a fresh text; parseMdl requires the top-level block to be Model.
	 */
	private static MdlBlock parse(String text) throws ParserException {
		return new MdlParser(new MdlLexer(text)).parseMdl();
	}

	@Test
	public void quotedTextKeepsEscapesAndBracesAndComments() throws ParserException {
		// The # on the first line starts a comment, so its quoted brace is ignored; the same # and
		// braces inside the Name string stay part of the value.
		MdlBlock model = parse("Model {  # comment \"}\n"
				+ "  Name \"a \\\"b\\\" {c} # d\"\n"
				+ "  Ports [1, 1; 2 3]\n"
				+ "  $ObjectID 7\n"
				+ "  Simulink.ConfigSet { Name \"x\" }\n"
				+ "}");

		assertEquals("\"a \\\"b\\\" {c} # d\"", model.getAttributeValue("Name"));
		// unquote drops the outer quotes and turns each escaped quote back into a plain one.
		assertEquals("a \"b\" {c} # d", StringUtils.unquote(model.getAttributeValue("Name")));
		// A bracketed matrix keeps its commas, semicolon and spaces as written.
		assertEquals("[1, 1; 2 3]", model.getAttributeValue("Ports"));
		assertEquals("7", model.getAttributeValue("$ObjectID"));
		// A dotted name such as Simulink.ConfigSet is one block name, found by getBlock as a
		// whole.
		assertEquals("\"x\"", model.getBlock("Simulink.ConfigSet").getAttributeValue("Name"));
	}

	@Test
	public void adjacentQuotedStringsAreJoined() throws ParserException {
		// Strings on following lines join into one quoted value until a non-string token, here
		// Other, starts the next attribute; "ab", "cd" and "e\n" give "abcde\n" with the escape
		// kept.
		MdlBlock model = parse("Model {\n Text \"ab\"\n  \"cd\"\n \"e\\n\"\n Other 1\n}");

		assertEquals("\"abcde\\n\"", model.getAttributeValue("Text"));
		assertEquals("1", model.getAttributeValue("Other"));
	}

	@Test
	public void serialisedModelParsesToTheSameText() throws ParserException {
		MdlBlock model = parse("Model {\n Name \"m\"\n System {\n  Block {\n   Name \"b\"\n  }\n }\n}");

		// Round trip: serialising, reparsing and serialising again must give the same text.
		assertEquals(model.serialise(), parse(model.serialise()).serialise());
	}

	@Test
	public void missingClosingBraceIsReportedWithItsLine() {
		try {
			parse("Model {\n  Name \"m\"\n  System {\n    Name \"m\"\n}");
			fail();
		} catch (ParserException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("line 5"));
		}
	}

	@Test
	public void modelMustStartWithModel() {
		try {
			parse("\n\nLibrary {\n}");
			fail();
		} catch (ParserException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("<Library>, line 3: \"Model\" expected"));
		}
	}

	@Test
	public void lmfHoldsBlockSpecificationsOnly() throws ParserException {
		// parseLmf gives the top-level BlockSpecification blocks as a list, and an empty one still
		// counts.
		List<MdlBlock> specs = new MdlParser(new MdlLexer("BlockSpecification { A 1 }\nBlockSpecification { }")).parseLmf();
		assertEquals(2, specs.size());

		try {
			// Any other top-level block is rejected and reported at its own line.
			new MdlParser(new MdlLexer("BlockSpecification { }\nOther { }")).parseLmf();
			fail();
		} catch (ParserException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("line 2"));
		}
	}

	@Test
	public void removedElementsAreNoLongerFound() throws ParserException {
		MdlBlock model = parse("Model {\n Name \"m\"\n System {\n  Name \"m\"\n }\n}");

		assertEquals("\"m\"", model.getAttributeValue("Name"));
		assertTrue(model.removeAttribute("Name"));
		assertFalse(model.hasAttribute("Name"));
		assertTrue(model.containsBlock("System"));
		assertTrue(model.removeBlock("System"));
		assertFalse(model.containsBlock("System"));
	}

	@Test
	public void cloneIsTheParentOfItsClonedChildren() throws ParserException {
		// The clone's children point back to the clone, not to the original, so renaming the copy
		// to n changes the path built from the parents to n/b.
		MdlBlock system = parse("Model {\n System {\n  Name \"m\"\n  Block {\n   Name \"b\"\n  }\n }\n}")
				.getBlock("System");
		MdlBlock copy = (MdlBlock) system.clone();
		MdlBlock block = copy.getBlock("Block");

		assertSame(copy, block.getParent());
		assertSame(block, block.getAttribute("Name").getParent());
		copy.setAttribute("Name", "\"n\"");
		assertEquals("\"n/b\"", block.getBlockPath());
	}
}
