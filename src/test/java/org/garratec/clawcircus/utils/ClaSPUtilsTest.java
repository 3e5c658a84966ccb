/*
 * Tests block creation and wiring driven by the ClaSP block library: a Sum built from its MDL
 * attributes, a test block type added to the shared library whose flows are checked against
 * connected signals, and the printed ClaSP model of the example. The added type is removed after
 * the test, since the library is shared by all tests.
 */
package org.garratec.clawcircus.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.Arrays;

import javax.xml.bind.JAXBElement;

import org.garratec.clawcircus.Data.ClaSP.BlockWiring;
import org.garratec.clawcircus.Data.ClaSP.Signal;
import org.garratec.clawcircus.Data.Diagram.Block;
import org.garratec.clawcircus.Data.Diagram.BlockFactory;
import org.garratec.clawcircus.Data.Diagram.GenericBlock;
import org.garratec.clawcircus.Data.Diagram.SubSystem;
import org.garratec.clawcircus.Data.Simulink.MdlBlock;
import org.garratec.clawcircus.IO.ClaSP.ClaSPJAXB;
import org.garratec.clawcircus.IO.ClaSP.jaxb.BlockTypeXml;
import org.garratec.clawcircus.IO.ClaSP.jaxb.ClaSPXml;
import org.garratec.clawcircus.Toolbox.CircusTranslatorTest;
import org.garratec.clawcircus.Toolbox.ClaSPLibrary;
import org.garratec.clawcircus.collections.impl.SignalSetImpl;
import org.garratec.clawcircus.TestUtils;
import org.junit.After;
import org.junit.Test;

public class ClaSPUtilsTest {

	/** A test-only library entry: flow 1 reads inputs 2 to the last, flow 2 inputs 1 and 3. */
	private static final String TEST_TYPE_XML = "<ClaSP><BlockLibrary>"
			+ "<BlockType name=\"ClaSPUtilsTestBlock\"><BlockWiring>"
			+ "<inps>4</inps><outs>2</outs><flows>"
			+ "<flow><enabled always=\"true\"/><rinps><portRange from=\"2\"/></rinps><pouts><port>1</port></pouts></flow>"
			+ "<flow><enabled always=\"true\"/><rinps><portList>1 3</portList></rinps><pouts><port>2</port></pouts></flow>"
			+ "</flows></BlockWiring></BlockType>"
			+ "</BlockLibrary></ClaSP>";

	/**
	 * Set only by the wiring test; it stays null otherwise, and then the cleanup does nothing.
	 */
	private BlockTypeXml testType;

	@After
	public void removeTestType() {
		if (testType != null) {
			ClaSPLibrary.getClaSP().getBlockLibrary().getBlockType().remove(testType);
		}
	}

	@Test
	public void libraryEntryGivesGenericBlockWithPortsFromItsInputsMask() throws Exception {
		MdlBlock mdl = new MdlBlock("Block");
		mdl.setAttribute("BlockType", "Sum");
		mdl.setAttribute("Name", "\"S\"");
		mdl.setAttribute("Inputs", "\"+-+\"");

		// The three signs of the mask +-+ give the three input ports.
		Block block = BlockFactory.create(mdl);

		assertTrue(block instanceof GenericBlock);
		assertEquals("Sum", block.getBlockType());
		assertEquals(3, block.getInputPortsNum());
		assertEquals(1, block.getOutputPortsNum());
		assertTrue(block.getProperty("translatable", Boolean.class));
		assertFalse(block.getProperty("state", Boolean.class));
	}

	@Test
	public void wiringFlowsReadTheSignalsOfPortRangeToTheLastPortAndOfPortList() throws Exception {
		// Unmarshals the XML into the JAXB model and appends its single BlockType to the shared
		// library list, so that BlockFactory can create ClaSPUtilsTestBlock by name.
		JAXBElement<?> element = (JAXBElement<?>) ClaSPJAXB.getUnmarshaller().unmarshal(new StringReader(TEST_TYPE_XML));
		testType = ((ClaSPXml) element.getValue()).getBlockLibrary().getBlockType().get(0);
		ClaSPLibrary.getClaSP().getBlockLibrary().getBlockType().add(testType);

		SubSystem root = new SubSystem("m");
		Block block = add(root, "ClaSPUtilsTestBlock", "t");
		// The arrays are one longer than the port count so their indices match 1-based port
		// numbers; index 0 stays unused.
		Signal[] in = new Signal[5];
		for (int port = 1; port <= 4; port++) {
			// Each input gets its own Constant source, so every port carries a distinct signal.
			Block source = add(root, "Constant", "c" + port);
			in[port] = DiagramUtils.connect(source.getOutputPort(1), block.getInputPort(port)).getSignal();
		}
		Signal[] out = new Signal[3];
		for (int port = 1; port <= 2; port++) {
			// Each output gets its own Gain sink, so the two output signals differ and each picks
			// out one flow.
			Block sink = add(root, "Gain", "g" + port);
			out[port] = DiagramUtils.connect(block.getOutputPort(port), sink.getInputPort(1)).getSignal();
		}

		BlockWiring wiring = block.getBlockWiring();

		assertEquals(2, wiring.getFlows().size());
		// A portRange from 2 with no end runs to the last input, here 4, so output 1 reads inputs
		// 2, 3 and 4; the portList 1 3 gives output 2 inputs 1 and 3.
		assertEquals(signals(in[2], in[3], in[4]), wiring.getFlow(out[1]).getRInps());
		assertEquals(signals(in[1], in[3]), wiring.getFlow(out[2]).getRInps());
	}

	@Test
	public void printClaSPModelPrintsTheWiringOfGeneratedBlockClasses() throws Exception {
		final SubSystem root = CircusTranslatorTest.loadExample();
		String out = TestUtils.stdout(() -> ClaSPUtils.printClaSPModel(root));

		// Enable's wiring is printed under the header of its subsystem, while no Gain block is
		// printed at all.
		assertTrue(out, out.contains(" SubSystem: example/Controller\n---\nBlock: \"Enable\" (EnablePort)\n[BlockWiring]\n"));
		assertFalse(out, out.contains("(Gain)"));
	}

	/**
	 * Creates the block by type name, names it and adds it to the parent, so it can then be
	 * connected.
	 */
	private static Block add(SubSystem parent, String blockType, String name) throws Exception {
		Block block = BlockFactory.create(blockType);
		block.setName(name);
		parent.add(block);
		return block;
	}

	/**
	 * Wraps the signals in the set type that getRInps returns, so the two can be compared with
	 * equals.
	 */
	private static SignalSetImpl signals(Signal... signals) {
		return new SignalSetImpl(Arrays.asList(signals));
	}
}
