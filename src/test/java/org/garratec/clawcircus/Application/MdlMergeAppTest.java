/*
 * Runs MdlMergeApp end to end on example files, writing the merged model into a JUnit temporary
 * folder. The result is read back with FileUtils.readMdl and checked through attribute values,
 * which keep their quotes as stored.
 */
package org.garratec.clawcircus.Application;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.garratec.clawcircus.TestUtils;
import org.garratec.clawcircus.Data.Simulink.MdlBlock;
import org.garratec.clawcircus.utils.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MdlMergeAppTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void mergeAddsInjectedAttributesAndKeepsTheSourcesOwn() throws Exception {
		final String target = new File(folder.getRoot(), "merged.mdl").getPath();
		// The app is run through TestUtils.stdout with the source, the inject file and the target
		// path.
		TestUtils.stdout(() -> MdlMergeApp.main(new String[] {"examples/example.mdl", "examples/inject.mdl", target}));

		MdlBlock model = FileUtils.readMdl(target);
		MdlBlock system = model.getBlock("System");
		assertEquals("\"ClawZ\"", model.getAttributeValue("Creator"));
		assertEquals("\"100\"", system.getAttributeValue("ZoomFactor"));

		MdlBlock gain = TestUtils.block(system, "\"Gain\"");
		assertEquals("\"2\"", gain.getAttributeValue("Gain"));
		assertEquals("\"Inherit via internal rule\"", gain.getAttributeValue("OutDataTypeMode"));

		// This checks an attribute on a block inside the Controller's own System, one level down.
		MdlBlock inner = TestUtils.block(TestUtils.block(system, "\"Controller\"").getBlock("System"), "\"K\"");
		assertEquals("\"controller gain\"", inner.getAttributeValue("Description"));
		// the adaptor ran on the result as well
		assertEquals("\"1\"", TestUtils.block(system, "\"In1\"").getAttributeValue("Port"));
	}

	@Test
	public void unnamedExtensionBlockMatchesNoSourceBlock() throws Exception {
		File inject = folder.newFile("inject.mdl");
		// The inject model holds a Gain block with no Name attribute and Gain "7".
		Files.write(inject.toPath(), ("Model {\n System {\n  Name \"example\"\n"
				+ "  Block {\n   BlockType Gain\n   Gain \"7\"\n  }\n }\n}\n").getBytes("UTF-8"));
		final String target = new File(folder.getRoot(), "merged.mdl").getPath();
		TestUtils.stdout(() -> MdlMergeApp.main(new String[] {"examples/example.mdl", inject.getPath(), target}));

		MdlBlock gain = TestUtils.block(FileUtils.readMdl(target).getBlock("System"), "\"Gain\"");
		// The source's value "2" is kept, so the unnamed block was not merged into the named Gain
		// block.
		assertEquals("\"2\"", gain.getAttributeValue("Gain"));
	}
}
