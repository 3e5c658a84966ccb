/*
 * Checks a Simulink model against zero or more library meta files. main reads the model and each
 * .lmf argument, then doAnalysis adapts the model with MdlClawZAdaptor and runs SimulinkAnalyser
 * with coloured output.
 */
package org.garratec.clawcircus.Application;

import org.garratec.clawcircus.Data.ClawZ.LibraryMetaFile;
import org.garratec.clawcircus.Data.Simulink.MdlBlock;
import org.garratec.clawcircus.Toolbox.MdlClawZAdaptor;
import org.garratec.clawcircus.Toolbox.SimulinkAnalyser;
import org.garratec.clawcircus.utils.AppUtils;
import org.garratec.clawcircus.utils.FileUtils;

class SimulinkAnalyserApp {
    private static void welcome()
    {
        AppUtils.makeWelcome("Simulink Analyser");
    }

    private static void usage()
    {
        System.out.println("Usage: analyse < file>.mdl [<file1>.lmf <file2>.lmf ..]");
        System.exit(-1);
    }

    /**
     * The adaptor runs before the analysis, so SimulinkAnalyser sees the adapted model.
     */
    private static void doAnalysis(MdlBlock root, LibraryMetaFile lmf[])
    {
        MdlClawZAdaptor.invoke(root);
        SimulinkAnalyser.useColouredOutput(true);
        SimulinkAnalyser.invoke(root, lmf);
    }

    public static void main(String args[])
    {
        if (args.length == 0)
            usage();

        welcome();
        System.out.println("Analysing Simulink file: " + args[0]);

        MdlBlock root = FileUtils.readMdl(args[0]);
        // One slot for each argument after the model, so lmf is empty when only the model is
        // given; lmf[i - 1] holds the file from args[i].
        LibraryMetaFile lmf[] = new LibraryMetaFile[args.length - 1];
        for (int i = 1; i < args.length; ++i) {
            System.out.println("Validating against " + args[i]);
            lmf[i - 1] = FileUtils.readLmf(args[i]);
        }
        System.out.println("---");

        doAnalysis(root, lmf);
    }
}
