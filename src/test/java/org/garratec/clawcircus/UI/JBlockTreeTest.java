/*
 * Builds the tree on a fresh example and follows the Controller through an expand and a collapse,
 * checking its strategy flag and whether its inner blocks K and y get their own processes in each
 * translation.
 */
package org.garratec.clawcircus.UI;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.garratec.clawcircus.Data.Diagram.SubSystem;
import org.garratec.clawcircus.Toolbox.CircusTranslator;
import org.garratec.clawcircus.Toolbox.CircusTranslatorTest;
import org.junit.Test;

/**
 * The block tree of CircusTranslatorApp, without a window: its expansion state sets the
 * translation strategy of the subsystems, and so the translation.
 */
public class JBlockTreeTest {

	@Test
	public void expandingASubsystemMakesItParallelAndCollapsingCentralised() throws Exception {
		SubSystem root = CircusTranslatorTest.loadExample();
		// Building the tree leaves the strategies as loadExample set them, so the Controller
		// starts centralised and K has no process.
		JBlockTree tree = new JBlockTree(root);
		SubSystem controller = (SubSystem) root.find("Controller");
		String k_process = CircusTranslatorTest.processHead(controller.find("K"));
		assertTrue(controller.isCentralised());
		assertFalse(CircusTranslator.translateAll(root).contains(k_process));

		// The tree path of the subsystem is what the tree expands, and the expansion switches the
		// strategy that the next translation uses.
		tree.expandPath(controller.getTreePath());
		assertTrue(tree.isExpanded(controller.getTreePath()));
		assertTrue(controller.isParallel());
		String parallel = CircusTranslator.translateAll(root);
		assertTrue(parallel, parallel.contains(k_process));
		assertTrue(parallel, parallel.contains(CircusTranslatorTest.processHead(controller.find("y"))));

		// Collapsing switches the Controller back; the root, never collapsed here, stays parallel.
		tree.collapsePath(controller.getTreePath());
		assertTrue(controller.isCentralised());
		assertFalse(CircusTranslator.translateAll(root).contains(k_process));
		assertTrue(root.isParallel());
	}
}
