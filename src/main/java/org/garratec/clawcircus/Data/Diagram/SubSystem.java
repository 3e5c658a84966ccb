/*
 * A SubSystem is a block holding an ordered list of child blocks. Adding a port block can grow the
 * subsystem's own port counts so its outer ports match the inner port blocks. resolveIntoPort and
 * resolveIntoBlock map between an inner port block and the matching outer Port. Block wiring is
 * found by tracing each output signal back to inputs: the OUTER form unlifts and lifts, and the
 * INNER form is cached until clearAllBlockWiring. The translation strategy is kept as an
 * annotation.
 */
package org.garratec.clawcircus.Data.Diagram;

import org.garratec.clawcircus.Data.ClaSP.BlockWiring;
import org.garratec.clawcircus.Data.ClaSP.BlockWiringType;
import org.garratec.clawcircus.Data.ClaSP.Enabled;
import org.garratec.clawcircus.Data.ClaSP.Flow;
import org.garratec.clawcircus.Data.ClaSP.Signal;
import org.garratec.clawcircus.Data.Simulink.MdlBlock;
import org.garratec.clawcircus.Toolbox.TranslationStrategy;
import org.garratec.clawcircus.collections.BlockList;
import org.garratec.clawcircus.collections.FlowSet;
import org.garratec.clawcircus.collections.LinkSet;
import org.garratec.clawcircus.collections.SignalList;
import org.garratec.clawcircus.collections.SignalSet;
import org.garratec.clawcircus.collections.impl.BlockListImpl;
import org.garratec.clawcircus.collections.impl.FlowSetImpl;
import org.garratec.clawcircus.collections.impl.LinkSetImpl;
import org.garratec.clawcircus.collections.impl.SignalListImpl;
import org.garratec.clawcircus.collections.impl.SignalSetImpl;
import org.garratec.clawcircus.exceptions.BlockInstantiationException;
import org.garratec.clawcircus.exceptions.MdlSemanticException;
import org.garratec.clawcircus.utils.ClaSPUtils;

public class SubSystem extends Block implements Iterable<Block> {
	/**
	 * Children in insertion order; find returns the first block with a given name.
	 */
	protected final BlockList blocks;

	public SubSystem() {
		super(0, 0);
		blocks = new BlockListImpl();
		setProperty("translatable", true);
		setProperty("state", false);
	}

	public SubSystem(String name) {
		this();
		setName(name);
	}

	@Override
	public void initialise() throws MdlSemanticException {
		super.initialise();
		if (hasAnnotation(MdlBlock.class)) {
			MdlBlock annotation = getAnnotation(MdlBlock.class);
			// handle properties implied by annotation here
		}
	}

	public BlockList getBlocks() {
		return blocks;
	}

	/**
	 * Only port blocks can change this subsystem's port counts; other blocks are just appended
	 * with their parent set. Duplicates are not checked.
	 */
	public void add(Block block) {
		blocks.add(block);
		block.setParent(this);
		if (block.isPort()) {
			updateLinks(block);
		}
	}

	public void addAll(BlockList list) {
		for (Block block : list) {
			add(block);
		}
	}

	public Block find(String name) {
		for (Block block : blocks) {
			if (block.getName().equals(name)) {
				return block;
			}
		}
		return null;
	}

	/**
	 * Counts only grow here. Example: with 2 inputs, adding an Inport numbered 3 calls
	 * updateIncomingLinks(3), while an Inport numbered 1 changes nothing.
	 */
	protected void updateLinks(Block block) {
		if (block.isInport()) {
			int in = ((PortBlock) block).getPortNum();
			if (in > getInputPortsNum()) {
				updateIncomingLinks(in);
			}
		}
		if (block.isOutport()) {
			int out = ((PortBlock) block).getPortNum();
			if (out > getOutputPortsNum()) {
				updateOutgoingLinks(out);
			}
		}
	}

	/**
	 * Passes the highest inport and outport numbers over all children, or 0 when there are none,
	 * to updateLinks(int, int).
	 */
	public void updateLinks() {
		int inport_max = 0;
		int outport_max = 0;
		for (Block block : blocks) {
			if (block.isInport()) {
				inport_max = Math.max(((PortBlock) block).getPortNum(),
						inport_max);
			}
			if (block.isOutport()) {
				outport_max = Math.max(((PortBlock) block).getPortNum(),
						outport_max);
			}
		}
		updateLinks(inport_max, outport_max);
	}

	/**
	 * Enable, trigger and action blocks map to special INPUT ports with number 0; a block that is
	 * none of these yields null.
	 */
	public Port resolveIntoPort(Block block) {
		assert blocks.contains(block);
		Port port = null;
		if (block.isInport()) {
			port = new Port(this, ((PortBlock) block).getPortNum(),
					PortDir.INPUT);
		}
		if (block.isOutport()) {
			port = new Port(this, ((PortBlock) block).getPortNum(),
					PortDir.OUTPUT);
		}
		if (block.isEnablePort()) {
			port = new Port(this, PortType.ENABLE, PortDir.INPUT);
		}
		if (block.isTriggerPort()) {
			port = new Port(this, PortType.TRIGGER, PortDir.INPUT);
		}
		if (block.isActionPort()) {
			port = new Port(this, PortType.ACTION, PortDir.INPUT);
		}
		assert port == null || port.isValid();
		return port;
	}

	/**
	 * Standard ports match on direction and number; special ports match only as inputs, so a
	 * special output port yields null. Returns the first match, or null if none.
	 */
	public PortBlock resolveIntoBlock(Port port) {
		assert port.getBlock() == this;
		for (Block block : blocks) {
			if (block.isPort()) {
				PortBlock port_block = (PortBlock) block;
				if (port.isStandard()) {
					if (block.isInport() && port.isInput()
							&& port_block.getPortNum() == port.getPortNum()) {
						return port_block;
					}
					if (block.isOutport() && port.isOutput()
							&& port_block.getPortNum() == port.getPortNum()) {
						return port_block;
					}
				} else {
					assert port.isSpecial();
					if (port.isInput()) {
						if (block.isEnablePort() && port.isEnable()) {
							return port_block;
						}
						if (block.isTriggerPort() && port.isTrigger()) {
							return port_block;
						}
						if (block.isActionPort() && port.isAction()) {
							return port_block;
						}
					}
				}
			}
		}
		return null;
	}

	// links connected to the external Ports of this SubSystem
	public LinkSet getExternalLinks() {
		return super.getAllLinks();
	}

	// the external links of all SubSystems directly contained in this SubSystem
	public LinkSet getInternalLinks() {
		// Only direct SubSystem children count; the set keeps a link once even when it touches two
		// child subsystems.
		LinkSet set = new LinkSetImpl();
		for (Block child : getChildren()) {
			if (child instanceof SubSystem) {
				SubSystem subsys = (SubSystem) child;
				set.addAll(subsys.getExternalLinks());
			}
		}
		return set;
	}

	/**
	 * Lazily filled INNER wiring; cleared by clearAllBlockWiring so the next INNER request
	 * recomputes it.
	 */
	private BlockWiring block_wiring_inner_cache = null;

	public BlockWiring getBlockWiring(BlockWiringType type) {
		// OUTER requests delegate to the inherited getBlockWiring; only INNER uses the cache field
		// below.
		if (type == BlockWiringType.OUTER) {
			return getBlockWiring();
		} else {
			assert type == BlockWiringType.INNER;

			if (block_wiring_inner_cache == null) {
				block_wiring_inner_cache = calcBlockWiring(BlockWiringType.INNER);
			}
			assert block_wiring_inner_cache != null;
			return block_wiring_inner_cache;
		}
	}

	/**
	 * Compute the BlockWiring of this SubSystem.
	 */
	@Override
	public BlockWiring calcBlockWiring() {
		return calcBlockWiring(BlockWiringType.OUTER);
	}

	protected BlockWiring calcBlockWiring(BlockWiringType type) {
		ResolveMethod method;
		if (type == BlockWiringType.INNER) {
			method = ResolveMethod.INTERNAL;
		} else {
			assert type == BlockWiringType.OUTER;
			method = ResolveMethod.EXTERNAL;
		}

		// compute input_list, output_list
		SignalList input_list = new SignalListImpl();
		// Null signals are kept so list positions follow port order; the flow loop skips them.
		for (Port pin : getInputPorts()) {
			Signal in_sig = ClaSPUtils.getSignalFromPort(pin, method);
			input_list.add(in_sig);
		}
		SignalList output_list = new SignalListImpl();
		for (Port pout : getOutputPorts()) {
			Signal out_sig = ClaSPUtils.getSignalFromPort(pout, method);
			output_list.add(out_sig);
		}

		// compute the flows/wires
		FlowSet flows = new FlowSetImpl();
		for (Signal out_sig : output_list) {
			if (out_sig == null) {
				// no signal for this port
				continue;
			}

			SignalSet output_set = new SignalSetImpl();
			output_set.add(out_sig);
			// OUTER wiring unlifts the output before tracing and lifts the traced inputs back;
			// INNER traces the signal as it is.
			Signal alg_signal = out_sig;
			if (type != BlockWiringType.INNER) {
				alg_signal = alg_signal.unlift();
			}

			if (alg_signal == null) {
				// no signal for this port
				continue;
			}

			SignalSet input_set = alg_signal.traceBackToInputs();

			if (type != BlockWiringType.INNER) {
				input_set = input_set.lift();
			}

			// One flow per output that has a signal, always enabled, from the inputs it traces
			// back to.
			flows.add(new Flow(Enabled.ALWAYS, false, input_set, output_set));
		}

		BlockWiring bw = new BlockWiring(input_list, output_list, flows);
		bw.normalise();
		return bw;
	}

	/**
	 * Flat wiring skips tracing: one flow from all input signals to all output signals, neither
	 * normalised nor cached.
	 */
	public BlockWiring getFlatBlockWiring(BlockWiringType type) {
		ResolveMethod method;
		if (type == BlockWiringType.INNER) {
			method = ResolveMethod.INTERNAL;
		} else {
			assert type == BlockWiringType.OUTER;
			method = ResolveMethod.EXTERNAL;
		}

		// compute input_list, output_list
		SignalList input_list = new SignalListImpl();
		for (Port pin : getInputPorts()) {
			Signal in_sig = ClaSPUtils.getSignalFromPort(pin, method);
			input_list.add(in_sig);
		}
		SignalList output_list = new SignalListImpl();
		for (Port pout : getOutputPorts()) {
			Signal out_sig = ClaSPUtils.getSignalFromPort(pout, method);
			output_list.add(out_sig);
		}

		// compute the flows
		FlowSet flows = new FlowSetImpl();
		// Example: 2 inputs and 3 outputs give one flow with input and output sets of up to 2 and
		// 3 signals, since the sets drop duplicates.
		SignalSet input_set = new SignalSetImpl(input_list);
		SignalSet output_set = new SignalSetImpl(output_list);
		flows.add(new Flow(Enabled.ALWAYS, false, input_set, output_set));
		return new BlockWiring(input_list, output_list, flows);
	}

	/**
	 * Clears the cached BlockWirings of this SubSystem, including the inner one.
	 */
	@Override
	public void clearAllBlockWiring() {
		super.clearAllBlockWiring();
		// Also drops the inner cache, which the inherited method does not touch.
		block_wiring_inner_cache = null;
	}

	/**
	 * Prints details about this SubSystem to standard output. <em>DEBUG
	 * only</em>.
	 */
	public void printDetails() {
		System.out.println("SubSystem: " + getPath());

		System.out.println("---");

		System.out.println("[Blocks]");
		for (Block b : blocks) {
			System.out.println("  " + b);
		}

		System.out.println("---");

		System.out.println("[Links]");
		// These are the external links of child subsystems only, as getInternalLinks defines them.
		for (Link l : getInternalLinks()) {
			System.out.println("  " + l);
		}
	}

	/**
	 * Prints details about all blocks and links of this SubSystem and its
	 * subsystems recursively to standard output. <em>DEBUG only</em>.
	 * 
	 * @see #printDetails()
	 */
	public void printAllDetails() {
		// Recursion goes as deep as the nesting of subsystems, with a blank line before each
		// child.
		printDetails();
		for (Block b : blocks) {
			if (b.isSubSystem()) {
				System.out.println();
				((SubSystem) b).printAllDetails();
			}
		}
	}

	@Override
	public BlockList getChildren() {
		return getBlocks();
	}

	public static SubSystem create() {
		try {
			// A failure to instantiate is rethrown as an unchecked AssertionError.
			return (SubSystem) BlockFactory.create("SubSystem");
		} catch (BlockInstantiationException e) {
			throw new AssertionError(e);
		}
	}

	public TranslationStrategy getTranslationStrategy() {
		// Null when no strategy annotation is set, in which case isCentralised and isParallel both
		// return false.
		return getAnnotation(TranslationStrategy.class);
	}

	/**
	 * Sets the translation strategy for this SubSystem.
	 * 
	 * <p>
	 * The analysis graph is visually updated.
	 * </p>
	 * 
	 * @param ts
	 *            The translation strategy to set.
	 */
	public void setTranslationStrategy(TranslationStrategy ts) {
		setAnnotation(ts);
		// Called after the annotation is stored so the update reflects the new strategy.
		notifyUI();
	}

	/**
	 * Tells whether the translation strategy for this SubSystem is "CENTRALISED"
	 * or not.
	 * 
	 * @return <code>true</code> iff this SubSystem is translated in the
	 *         "CENTRALISED" manner.
	 */
	public final boolean isCentralised() {
		return getTranslationStrategy() == TranslationStrategy.CENTRALISED;
	}

	/**
	 * Tells whether the translation strategy for this SubSystem is "PARALLEL" or
	 * not.
	 * 
	 * @return <code>true</code> iff this SubSystem is translated in the
	 *         "PARALLEL" manner.
	 */
	public final boolean isParallel() {
		return getTranslationStrategy() == TranslationStrategy.PARALLEL;
	}
}
