/*
 * Checks that the adaptor fills each block's missing parameters from the BlockParameterDefaults
 * entry with the same BlockType, inside nested subsystems too, prints one line per added
 * parameter, and leaves parameters already present untouched.
 */
package org.garratec.clawcircus.Toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.garratec.clawcircus.TestUtils;
import org.garratec.clawcircus.Data.Simulink.MdlBlock;
import org.garratec.clawcircus.utils.ParserUtils;
import org.junit.Test;

public class MdlClawZAdaptorTest {

	/**
	 * Block a lacks Port and should receive the default "1"; b already sets Port "2"; t, inside
	 * subsystem s, lacks Inputs and should receive "++".
	 */
	private static final String MODEL = "Model {\n"
			+ " BlockParameterDefaults {\n"
			+ "  Block { BlockType Inport Port \"1\" }\n"
			+ "  Block { BlockType Sum Inputs \"++\" }\n"
			+ " }\n"
			+ " System {\n"
			+ "  Name \"m\"\n"
			+ "  Block { BlockType Inport Name \"a\" }\n"
			+ "  Block { BlockType Inport Name \"b\" Port \"2\" }\n"
			+ "  Block { BlockType SubSystem Name \"s\"\n"
			+ "   System { Name \"s\" Block { BlockType Sum Name \"t\" } }\n"
			+ "  }\n"
			+ " }\n"
			+ "}";

	@Test
	public void missingParametersComeFromTheDefaultsAndExistingOnesStay() throws Exception {
		final MdlBlock model = ParserUtils.parseMdl(MODEL);
		// The adaptor's printed report is captured so its lines can be checked.
		String out = TestUtils.stdout(() -> MdlClawZAdaptor.invoke(model));

		MdlBlock system = model.getBlock("System");
		MdlBlock a = (MdlBlock) system.getBlock("Block");
		assertEquals("\"1\"", a.getAttributeValue("Port"));
		assertTrue(out, out.contains("\"m/a\": added Port \"1\""));
		// Nothing is printed for b, since nothing is added to it.
		assertFalse(out, out.contains("\"m/b\""));

		MdlBlock b = TestUtils.block(system, "\"b\"");
		assertEquals("\"2\"", b.getAttributeValue("Port"));
		// t is reached through s's own System, which shows that nested systems are completed too.
		MdlBlock t = TestUtils.block(TestUtils.block(system, "\"s\"").getBlock("System"), "\"t\"");
		assertEquals("\"++\"", t.getAttributeValue("Inputs"));
		// the defaults' own entries are not completed from each other
		assertFalse(model.getBlock("BlockParameterDefaults").getBlock("Block").hasAttribute("Inputs"));
	}
}
