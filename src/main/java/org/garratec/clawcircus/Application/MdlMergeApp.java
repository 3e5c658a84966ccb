/*
 * Copies attributes from an injection Simulink model into a source model and writes the result to
 * a target file. Blocks are matched level by level on tag name and Name value, and each matched
 * source block gains every non-block attribute it lacks. Before writing, the merged tree goes
 * through MdlClawZAdaptor with its verbose output turned off.
 */
package org.garratec.clawcircus.Application;

import org.garratec.clawcircus.Data.Simulink.MdlBlock;
import org.garratec.clawcircus.Data.Simulink.MdlElement;
import org.garratec.clawcircus.Toolbox.MdlClawZAdaptor;
import org.garratec.clawcircus.utils.FileUtils;
import org.garratec.clawcircus.utils.ParserUtils;

class MdlMergeApp {
    private static void welcome()
    {
        System.out.println("Simulink Model Merger 2007 (c) by Alex Sample.");
        System.out.println("--");
    }

    private static void usage()
    {
        System.out.println("Usage: merge <source file>.mdl <injection file>.mdl <target file>.mdl");
        System.out.println("-> Note that the target file, if existent, will be silently overwritten.");
        System.exit(-1);
    }

    /**
     * Recurses into matched child blocks first, then copies the missing attributes at this level.
     * An attribute already present in srcBlk is never replaced, and each copied element has its
     * parent link cleared before it is added to srcBlk.
     */
    private static void addExtAtts(MdlBlock srcBlk, MdlBlock extBlk)
    {
        System.out.println("Scanning " + srcBlk.getAttribute("Name"));

        /* Recursively add what possibly needs to be merged into subelements of same type and name */
        for (MdlElement srcNod : srcBlk) {
            if (srcNod.isBlock()) {
                MdlBlock myExtChlBlk = getExtBlock((MdlBlock) srcNod, extBlk);
                if (myExtChlBlk != null)
                    addExtAtts((MdlBlock) srcNod, myExtChlBlk);
            }
        }

        /* Add all attributes that are not present yet and not nested blocks. */
        for (MdlElement extNod : extBlk)
            if (!extNod.isBlock() && srcBlk.getAttribute(extNod.getName()) == null) {
                System.out.println("Adding " + extNod.getName());
                extNod.setParent(null);
                srcBlk.add(extNod);
            }
    }

    /**
     * Returns the single child of extBlk with the same tag name and Name value as srcBlk, or null
     * if there is none. A srcBlk without a Name never matches, and a second match ends the
     * program.
     */
    private static MdlBlock getExtBlock(MdlBlock srcBlk, MdlBlock extBlk)
    {
        int numFound = 0;
        MdlBlock found = null;

        for (MdlElement ext : extBlk) {
            if (ext.isBlock()
                && ext.getName().equals(srcBlk.getName())
                   /* Warning: only blocks with a name will be added */
                && srcBlk.getAttribute("Name") != null
                && srcBlk.getAttributeValue("Name").equals(((MdlBlock) ext).getAttributeValue("Name")))
            {
                found = (MdlBlock) ext;
                ++numFound;
            }
        }

        if (numFound > 1) {
            System.out.println("ERROR extension file duplicates block names!");
            System.exit(-1);
        }

        return found;
    }

    public static void main(String args[])
    {
        if (args.length != 3)
            usage();

        welcome();
        System.out.println("Merging Simulink files: " + args[0] + " and " + args[1]);

        // The injection model is read with FileUtils.readMdl, while the source is read as plain
        // text and then parsed with ParserUtils.
        MdlBlock extensionRoot = FileUtils.readMdl(args[1]);

        System.out.println("Reading from source model: " + args[0]);
        String mdlSrc = FileUtils.readTextFile(args[0]);

        System.out.println("Parsing source model..");
        MdlBlock mdl = ParserUtils.parseMdl(mdlSrc);

        System.out.println("Merging Simulink files: " + args[0] + " and " + args[1]);
        addExtAtts(mdl, extensionRoot);

        System.out.println("Adapting resulting model for ClawZ.");
        MdlClawZAdaptor.disableVerboseOutput();
        MdlClawZAdaptor.invoke(mdl);

        FileUtils.writeMdl(args[2], mdl);
    }
}
