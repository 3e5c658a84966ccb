/*
 * Builds a fresh MdlLexer over the whole text for each call and runs MdlParser on it: parseMdl for
 * a single model, parseLmf for a library meta file's list of blocks.
 */
package org.garratec.clawcircus.utils;

import java.util.List;

import org.garratec.clawcircus.Application.GlobalErrorHandler;
import org.garratec.clawcircus.Data.Simulink.MdlBlock;
import org.garratec.clawcircus.Parser.MdlLexer;
import org.garratec.clawcircus.Parser.MdlParser;
import org.garratec.clawcircus.exceptions.ParserException;

/**
 * Parser errors are reported through GlobalErrorHandler, which ends the program.
 */
public class ParserUtils {

	public static MdlBlock parseMdl(String text) {
		try {
			return new MdlParser(new MdlLexer(text)).parseMdl();
		}
		catch (ParserException e) {
			// Only the exception's message is passed on.
			GlobalErrorHandler.raiseError(e.getMessage());
			return null;
		}
	}

	public static List<MdlBlock> parseLmf(String text) {
		try {
			return new MdlParser(new MdlLexer(text)).parseLmf();
		}
		catch (ParserException e) {
			GlobalErrorHandler.raiseError(e.getMessage());
			return null;
		}
	}

}
