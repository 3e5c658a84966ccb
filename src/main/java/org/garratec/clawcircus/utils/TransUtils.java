package org.garratec.clawcircus.utils;

import org.garratec.clawcircus.Data.ClaSP.Flow;
import org.garratec.clawcircus.Data.ClaSP.Signal;
import org.garratec.clawcircus.Data.Diagram.Block;
import org.garratec.clawcircus.Data.Diagram.Port;
import org.garratec.clawcircus.Data.Diagram.PortBlock;
import org.garratec.clawcircus.collections.SignalSet;

public class TransUtils {

  // {{{ names for ports
  public static String getVar(final Port port) {
    // Input port 3 becomes "In3" and output port 2 becomes "Out2"; any other direction throws
    // AssertionError.
    assert(port.isStandard());
    final String varName;
    switch (port.getDir()) {
      case INPUT:  varName = "In";  break;
      case OUTPUT: varName = "Out"; break;
      default: throw new AssertionError();
    }
    return varName + port.getPortNum();
  }
  // }}}

  // {{{ names for decorated port variables
  public static String getDecoVar(final Port port) {
    // Adds "?" to input names and "!" to output names, e.g. "In3?" and "Out2!".
    assert(port.isStandard());
    final String varName = getVar(port);
    final String deco;
    switch (port.getDir()) {
      case INPUT:  deco = "?"; break;
      case OUTPUT: deco = "!"; break;
      default: throw new AssertionError();
    }
    return varName + deco;
  }
  // }}}

  // {{{ names for flows
  /**
   * Creates a suitable name for the given flow.
   * @param flow the flow to be named
   * @return a suitable flow name
   */
  public static String createFlowName(final Flow flow) {
    // The flow must have at least one output signal; a single signal lends its own name.
    final SignalSet pOuts = flow.getPOuts();
    String name;
    assert(!pOuts.isEmpty());
    if (pOuts.size() == 1) {
      name = pOuts.select().getName();
    } else {
      assert(pOuts.size() >= 1);
      final Block firstSrcBlock =
        pOuts.select().getLink().getSrcBlock();
      boolean allOutputsFromSameBlock = true;
      for (Signal signal : pOuts) {
        Block srcBlock = signal.getLink().getSrcBlock();
        if (! srcBlock.equals(firstSrcBlock)) {
          allOutputsFromSameBlock = false;
          break;
        }
      }

      // Port numbers follow the SignalSet's iteration order, e.g. ports 1 and 3 give the block's
      // ClawZ name plus "_out1_3".
      if (allOutputsFromSameBlock) {
        // all outputs from the same block, so use the block
        // path and output port numbers as part of the flow name
        name = firstSrcBlock.getPath().getClawZName()
             + "_out";
        boolean first = true;
        for (Signal signal : pOuts) {
          int srcPortNum =
            signal.getLink().getSrcPort().getPortNum();
          if (first) {
            first = false;
          } else {
            name += "_";
          }
          name += srcPortNum;
        }
      } else {
        // If no signal leads to an outport block, the name is just "Flow".
        name = "Flow";
        // append the numbers of all outports the signals lead to
        for (Signal signal : pOuts) {
          for (Block block : signal.getLink().getDstBlocks()) {
            if (block.isOutport()) {
              name += "_" + ((PortBlock)block).getPortNum();
            }
          }
        }
      }
    }
    return name;
  }
  // }}}

  // {{{ textual transformations to create better looking paragraphs
  /**
   * Replace all occurrences of '\Parallel\\\n' by '\Parallel\n' along
   * with the end of one process and the start of a new one.
   * @param paragraph
   * @return the paragraph in which the above replacements have been
   * performed
   */
  public static String breakDownNwayParallel(final String paragraph) {
    // Ends the current circus environment and opens a new one, so each process after the parallel
    // operator gets its own paragraph.
    return paragraph.replace("\\Parallel\\\\\n",
        "\\Parallel\n\\end{circus}\n\\vspace{-1ex}\n\n\\begin{circus}\n");
  }

  /**
   * Insert a vspace command after circus, circusaction and schema
   * paragraphs.
   * @param paragraph
   * @param vspace the argument for the \vspace command
   * @return the paragraph with the vspace commands inserted
   */
  public static String adjustVerticalGaps(final String paragraph,
                                          final String vspace) {
    String vspaceCommand = "\\vspace{" + vspace + "}";
    // Only ends followed by a blank line get the gap.
    return paragraph
      .replace("\\end{circus}\n\n", "\\end{circus}\n" + vspaceCommand + "\n\n")
      .replace("\\end{circusaction}\n\n", "\\end{circusaction}\n" + vspaceCommand + "\n\n")
      .replace("\\end{schema}\n\n", "\\end{schema}\n" + vspaceCommand + "\n\n");

  }

  public static String removeExplicitNewlines(final String paragraph) {
    return paragraph
      .replace("\\removenewline\n", "");
  }

  public static String removeSurplusNewlines(final String paragraph) {
    String result = paragraph;
    // One replace pass turns four newlines into three, so it repeats until no triple remains.
    while (result.contains("\n\n\n")) {
      result = result
        .replace("\n\n\n", "\n\n");
    }
    return result;
  }

  public static String removeSpaceBeforeLatexLineBreaks(final String paragraph) {
    String result = paragraph;
    // Repeats so that several spaces before a LaTeX line break are all removed.
    while (result.contains(" \\\\")) {
      result = result
        .replace(" \\\\", "\\\\");
    }
    return result;
  }
// }}}


}
