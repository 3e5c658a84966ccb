/*
 * Turns a parsed Model's System into a diagram: invoke creates the root SubSystem and hands it to
 * fill, which recurses into each nested System. Within one System, fill makes two passes, blocks
 * and then Line entries, because findBlock can only find blocks already added to the SubSystem.
 * connectBranch walks a Line's tree of Branch entries, so one source port is connected to every
 * destination below it. MDL problems are raised as MdlSemanticException carrying the MDL block at
 * fault, so the message can point at it.
 */
package org.garratec.clawcircus.Toolbox;

import org.garratec.clawcircus.Data.Diagram.Block;
import org.garratec.clawcircus.Data.Diagram.BlockFactory;
import org.garratec.clawcircus.Data.Diagram.Port;
import org.garratec.clawcircus.Data.Diagram.PortDir;
import org.garratec.clawcircus.Data.Diagram.PortType;
import org.garratec.clawcircus.Data.Diagram.SubSystem;
import org.garratec.clawcircus.Data.Simulink.MdlBlock;
import org.garratec.clawcircus.Data.Simulink.MdlElement;
import org.garratec.clawcircus.exceptions.BlockInstantiationException;
import org.garratec.clawcircus.exceptions.MdlSemanticException;
import org.garratec.clawcircus.utils.DiagramUtils;
import org.garratec.clawcircus.utils.MdlUtils;

/**
 * Builds the block diagram of a parsed Simulink model.
 */
public class DiagramConstructor {

    /**
     * Returns the root SubSystem, named by the model's System. Each System is filled with all its
     * blocks first, nested SubSystems included, and then with its lines, so that every line finds
     * the ports it connects.
     */
    public static SubSystem invoke(MdlBlock model) throws MdlSemanticException {
        // Only the model's System entry is used; a model without one is rejected against the model
        // block itself.
        MdlBlock system = model.getBlock("System");
        if (system == null) {
            throw new MdlSemanticException("No System in model.", model);
        }

        SubSystem root = SubSystem.create();
        // The root takes its name from the System's Name attribute, not from the Model.
        root.setName(MdlUtils.getStringAttribute("Name", system));
        fill(root, system);
        return root;
    }

    private static void fill(SubSystem subsys, MdlBlock system) throws MdlSemanticException {
        // First pass: only Block entries; Line entries are left for the second loop.
        for (MdlElement elem : system) {
            if (elem.isBlock() && elem.getName().equals("Block")) {
                MdlBlock mdl_block = (MdlBlock) elem;
                Block block;
                try {
                    block = BlockFactory.create(mdl_block);
                } catch (BlockInstantiationException e) {
                    // The factory's failure is rethrown with the same message but tied to the MDL
                    // block, so the error points at the block that could not be built.
                    throw new MdlSemanticException(e.getMessage(), mdl_block);
                }
                subsys.add(block);

                // A SubSystem is filled only when its MDL block holds a nested System; otherwise
                // it stays empty. The recursion runs inside this first pass, so the inner System's
                // lines are wired before this level's lines.
                if (block.isSubSystem() && mdl_block.containsBlock("System")) {
                    fill((SubSystem) block, mdl_block.getBlock("System"));
                }
            }
        }

        // Second pass: only Line entries at this level; Branch entries are reached through
        // connectBranch.
        for (MdlElement elem : system) {
            if (elem.isBlock() && elem.getName().equals("Line")) {
                MdlBlock line = (MdlBlock) elem;
                Block src = findBlock(subsys, MdlUtils.getStringAttribute("SrcBlock", line), line);
                // SrcPort is read as an integer, so a source is always a numbered output port.
                Port out_port = new Port(src, MdlUtils.getIntegerAttribute("SrcPort", line), PortDir.OUTPUT);
                if (!out_port.isValid()) {
                    throw new MdlSemanticException("Unknown port " + out_port + " in line.", line);
                }
                // The Line itself is passed in, since it may carry its own DstBlock as well as
                // Branch children.
                connectBranch(subsys, out_port, line);
            }
        }
    }

    /**
     * Connects the line's or branch's own destination, if it has one, and each of its branches.
     */
    private static void connectBranch(SubSystem subsys, Port out_port, MdlBlock branch) throws MdlSemanticException {
        // DstBlock is optional; an entry without one only forwards the source port to its Branch
        // children.
        if (branch.hasAttribute("DstBlock")) {
            Block dst = findBlock(subsys, MdlUtils.getStringAttribute("DstBlock", branch), branch);
            String dst_port = MdlUtils.getStringAttribute("DstPort", branch);
            Port in_port;

            // The three named DstPort values select the special input ports; they skip the isValid
            // check that numbered ports get.
            if (dst_port.equals("enable")) {
                in_port = new Port(dst, PortType.ENABLE, PortDir.INPUT);
            } else if (dst_port.equals("trigger")) {
                in_port = new Port(dst, PortType.TRIGGER, PortDir.INPUT);
            } else if (dst_port.equals("ifaction")) {
                in_port = new Port(dst, PortType.ACTION, PortDir.INPUT);
            } else {
                // Any other DstPort value is read again, this time as an integer port number.
                in_port = new Port(dst, MdlUtils.getIntegerAttribute("DstPort", branch), PortDir.INPUT);
                if (!in_port.isValid()) {
                    throw new MdlSemanticException("Unknown port " + in_port + " in line.", branch);
                }
            }

            DiagramUtils.connect(out_port, in_port);
        }

        // Each Branch reuses the same out_port, at any depth. Example: a Line to block A with two
        // Branches to B and C yields three connections, all from the one source port.
        for (MdlElement elem : branch) {
            if (elem.isBlock() && elem.getName().equals("Branch")) {
                connectBranch(subsys, out_port, (MdlBlock) elem);
            }
        }
    }

    private static Block findBlock(SubSystem subsys, String name, MdlBlock line) throws MdlSemanticException {
        // A null result is turned into an exception naming the Line, so an unknown name never
        // reaches the Port constructor.
        Block block = subsys.find(name);
        if (block == null) {
            throw new MdlSemanticException("Unknown block \"" + name + "\" in line.", line);
        }
        return block;
    }
}
