/*
 * Builds the ClaSP wiring of a diagram block from its library entry. The block type's
 * BlockWiringXml is fetched, then ordered input and output signal lists and a set of flows are
 * derived from the block's ports and their links. Port numbers are 1-based. An unconnected port
 * gives null in the ordered lists but is skipped in flow signal sets. The class also resolves a
 * port's signal from either side of a subsystem boundary, and prints the wiring of generated
 * blocks recursively.
 */
package org.garratec.clawcircus.utils;

import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBElement;

import org.garratec.clawcircus.Data.ClaSP.BlockWiring;
import org.garratec.clawcircus.Data.ClaSP.Enabled;
import org.garratec.clawcircus.Data.ClaSP.Flow;
import org.garratec.clawcircus.Data.ClaSP.Signal;
import org.garratec.clawcircus.Data.Diagram.Block;
import org.garratec.clawcircus.Data.Diagram.Port;
import org.garratec.clawcircus.Data.Diagram.PortBlock;
import org.garratec.clawcircus.Data.Diagram.PortDir;
import org.garratec.clawcircus.Data.Diagram.ResolveMethod;
import org.garratec.clawcircus.Data.Diagram.SubSystem;
import org.garratec.clawcircus.IO.ClaSP.jaxb.BlockWiringXml;
import org.garratec.clawcircus.IO.ClaSP.jaxb.FlowXml;
import org.garratec.clawcircus.IO.ClaSP.jaxb.PortRangeXml;
import org.garratec.clawcircus.IO.ClaSP.jaxb.PortSpecXml;
import org.garratec.clawcircus.Toolbox.ClaSPLibrary;
import org.garratec.clawcircus.collections.FlowSet;
import org.garratec.clawcircus.collections.SignalList;
import org.garratec.clawcircus.collections.SignalSet;
import org.garratec.clawcircus.collections.impl.FlowSetImpl;
import org.garratec.clawcircus.collections.impl.SignalListImpl;
import org.garratec.clawcircus.collections.impl.SignalSetImpl;

public class ClaSPUtils {

	/**
	 * Throws IllegalArgumentException when the library has no entry for the block's type.
	 * Otherwise the block's ports and links must already be in place, since every signal is read
	 * from them.
	 */
	public static BlockWiring calcBlockWiringFromLib(Block block) {
		BlockWiringXml blockWiringXml = ClaSPLibrary.getBlockWiring(block.getBlockType());
		if (blockWiringXml == null) {
			throw new IllegalArgumentException("Couldn't generate BlockWiring for Block: " + block.toString());
		}
		SignalList blockInputs = generateInps(blockWiringXml, block);
		SignalList blockOutputs = generateOuts(blockWiringXml, block);
		FlowSet blockFlows = generateFlows(blockWiringXml, block);
		return new BlockWiring(blockInputs, blockOutputs, blockFlows);
	}

	private static SignalList generateInps(BlockWiringXml blockWiringXml, Block block) {
		SignalList result = new SignalListImpl();
		String inps = blockWiringXml.getInps();
		// A missing inps entry yields an empty list.
		if (inps != null) {
			inps = inps.trim().toLowerCase();
			// After trimming and lowercasing, the entry is either the word varlength or an integer
			// count.
			assert(inps.equals("varlength") || MiscUtils.canBeParsedAsInt(inps));
			int length;
			// varlength uses the block's own input count, so the check below can only fail for a
			// fixed count; for example, inps 2 on a block with three inputs throws.
			if (inps.equals("varlength")) {
				length = block.getInputPortsNum();
			}
			else {
				length = Integer.parseInt(inps);
			}
			// This is an explicit throw, so the mismatch is caught even when assertions are
			// disabled.
			if (block.getInputPortsNum() != length) {
				throw new AssertionError("Inconsistency in number of input ports: ClaSP block library vs. actual inputs of instantiated Block.");
			}
			// Element i-1 holds the signal on input port i, or null if that port is unconnected,
			// so the list length always equals the port count.
			for (int portNum = 1; portNum <= length; portNum++) {
				if (block.getInputPort(portNum).isConnected()) {
					result.add(block.getInputPort(portNum).getLink().getSignal());
				}
				else {
					result.add(null);
				}
			}
		}
		return result;
	}

	private static SignalList generateOuts(BlockWiringXml blockWiringXml, Block block) {
		// Mirrors generateInps for output ports, and also prints the block before a count mismatch
		// is thrown.
		SignalList result = new SignalListImpl();
		String outs = blockWiringXml.getOuts();
		if (outs != null) {
			outs = outs.trim().toLowerCase();
			assert(outs.equals("varlength") || MiscUtils.canBeParsedAsInt(outs));
			int length;
			if (outs.equals("varlength")) {
				length = block.getOutputPortsNum();
			}
			else {
				length = Integer.parseInt(outs);
			}
			if (block.getOutputPortsNum() != length) {
				System.out.println(block.toString());
				throw new AssertionError("Inconsistency in number of output ports: ClaSP block library vs. actual outputs of instantiated Block.");
			}
			for (int portNum = 1; portNum <= length; portNum++) {
				if (block.getOutputPort(portNum).isConnected()) {
					result.add(block.getOutputPort(portNum).getLink().getSignal());
				}
				else {
					result.add(null);
				}
			}
		}
		return result;
	}

	private static FlowSet generateFlows(BlockWiringXml blockWiringXml, Block block) {
		FlowSet result = new FlowSetImpl();
		// Each FlowXml entry becomes one Flow, and equal flows merge in the set.
		for (FlowXml flowXml : blockWiringXml.getFlows().getFlow()) {
			result.add(generateFlow(flowXml, block));
		}
		return result;
	}

	private static Flow generateFlow(FlowXml flowXml, Block block) {
		Enabled enabled = getEnabled(flowXml, block);
		boolean ordered = getOrdered(flowXml, block);
		SignalSet rInps = getRInps(flowXml, block);
		SignalSet pOuts = getPOuts(flowXml, block);
		return new Flow(enabled, ordered, rInps, pOuts);
	}

	private static Enabled getEnabled(FlowXml flowXml, Block block) {
		// An always-enabled flow uses the shared ALWAYS value; otherwise the enabling signals are
		// read from the listed input ports.
		if (flowXml.getEnabled().isAlways()) {
			return Enabled.ALWAYS;
		}
		else {
			return new Enabled(getSignals(flowXml.getEnabled(), block, PortDir.INPUT));
		}
	}

	private static boolean getOrdered(FlowXml flowXml, Block block) {
		// Reads only the XML flag; the block argument is not used.
		return flowXml.isOrdered();
	}

	private static SignalSet getRInps(FlowXml flowXml, Block block) {
		// The read inputs of a flow always refer to input ports, and its produced outputs to
		// output ports.
		return getSignals(flowXml.getRinps(), block, PortDir.INPUT);
	}

	private static SignalSet getPOuts(FlowXml flowXml, Block block) {
		return getSignals(flowXml.getPouts(), block, PortDir.OUTPUT);
	}

	private static SignalSet getSignals(PortSpecXml portSpec, Block block, PortDir portDir) {
		// Gathers the signals of the connected ports named by a port spec, whether as single
		// ports, port lists or ranges. Unconnected ports add nothing, and a port named more than
		// once contributes its signal once.
		SignalSet result = new SignalSetImpl();
		for (Integer portNum : portSpec.getPort()) {
			Port port = getPort(block, portNum, portDir);
			if (port.isConnected()) {
				result.add(port.getLink().getSignal());
			}
		}
		for (JAXBElement<List<Integer>> jaxbElement : portSpec.getPortList()) {
			for (Integer portNum : jaxbElement.getValue()) {
				Port port = getPort(block, portNum, portDir);
				if (port.isConnected()) {
					result.add(port.getLink().getSignal());
				}
			}
		}
		for (PortRangeXml portRange : portSpec.getPortRange()) {
			Integer from = portRange.getFrom();
			if (from == null) {
				// Port ranges start at the first port by default.
				from = 1;
			}
			Integer to = portRange.getTo();
			// An open upper bound runs to the last port in the given direction; for example, a
			// range with only from=2 on a block with four inputs covers inputs 2, 3 and 4.
			if (to == null) {
				switch (portDir) {
				case INPUT:
					to = block.getInputPortsNum();
					break;
				case OUTPUT:
					to = block.getOutputPortsNum();
					break;
				}
			}
			// If from exceeds to, the range names no ports.
			for (int i = from; i <= to; i++) {
				Port port = getPort(block, i, portDir);
				if (port.isConnected()) {
					result.add(port.getLink().getSignal());
				}
			}
		}
		for (String portPattern : portSpec.getPortPattern()) {
			throw new AssertionError("Processing of <portPattern>..</portPattern> not supported yet.");
		}
		return result;
	}

	private static Port getPort(Block block, int portNum, PortDir portDir) {
		// Maps a 1-based port number to the input or output port of the given direction.
		switch (portDir) {
		case INPUT:
			return block.getInputPort(portNum);
		case OUTPUT:
			return block.getOutputPort(portNum);
		}
		throw new AssertionError();
	}

	public static Signal getSignalFromPort(Port port, ResolveMethod resolveMethod) {
		// INTERNAL takes the signal of the port block that stands for this port inside its
		// subsystem, and EXTERNAL takes the signal of the link attached outside. Both leave null
		// when no port block is found or the port is unconnected.
		Signal result = null;
		switch (resolveMethod) {
		case INTERNAL:
			// INTERNAL requires the port to belong to a subsystem, since the cast below relies on
			// it.
			assert port.getBlock().isSubSystem();
			PortBlock portBlock = ((SubSystem) port.getBlock()).resolveIntoBlock(port);
			if (portBlock != null) {
				result = portBlock.getSignal();
			}
			break;
		case EXTERNAL:
			if (port.isConnected()) {
				result = port.getLink().getSignal();
			}
			break;
		default:
			throw new AssertionError();
		}
		return result;
	}

	/**
	 * Prints the block wiring of the generated blocks in a subsystem
	 * and, recursively, in its nested subsystems.
	 */
	public static void printClaSPModel(SubSystem subsys) {
		System.out.println("[ClaSP Model]");
		System.out.println(" SubSystem: " + subsys.getPath());
		for (Block block : subsys) {
			// Only blocks whose class lies in the BlockTypes.gen package are printed; all other
			// blocks are skipped.
			if (!block.getClass().getName().startsWith("org.garratec.clawcircus.Data.Diagram.BlockTypes.gen")) {
				continue;
			}
			System.out.println("---");
			System.out.print("Block: " + StringUtils.quote(block.getName()));
			System.out.print(" (" + block.getBlockType() + ")");
			System.out.println();
			BlockWiring blockWiring = block.getBlockWiring();
			// Every generated block is expected to carry a wiring, so a missing one stops printing
			// with an AssertionError.
			if (blockWiring == null) {
				throw new AssertionError("BlockType " + block.getBlockType() + " not in ClaSP library as it should.");
			}
			System.out.print(blockWiring.toString());
		}
		// Now, process all the subsystems.
		for (Block block : subsys) {
			// Nested subsystems are handled in a second pass, so all of a subsystem's own blocks
			// print before any child subsystem's output.
			if (block.isSubSystem()) {
				System.out.println();
				printClaSPModel((SubSystem) block);
			}
		}
	}


}
