/*
 * Small file helpers: files are read and written whole as UTF-8 text, and readMdl, writeMdl and
 * readLmf join these with the parser or with serialisation. A failed read or write is handed to
 * GlobalErrorHandler instead of being thrown.
 */
package org.garratec.clawcircus.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.garratec.clawcircus.Application.GlobalErrorHandler;
import org.garratec.clawcircus.Data.ClawZ.LibraryMetaFile;
import org.garratec.clawcircus.Data.Simulink.MdlBlock;

/**
 * I/O errors are reported through GlobalErrorHandler, which ends the program.
 */
public class FileUtils {

	public static String readTextFile(String name) {
		try {
			// The whole file is read into memory at once and decoded as UTF-8.
			return new String(Files.readAllBytes(new File(name).toPath()), StandardCharsets.UTF_8);
		}
		catch (IOException e) {
			GlobalErrorHandler.raiseError("Error reading file " + name + ": " + e);
			return null;
		}
	}

	/**
	 * Missing parent directories are created; an existing file is overwritten.
	 */
	public static void writeTextFile(String name, String text) {
		try {
			File file = new File(name);
			// getParentFile is null for a bare name such as "out.mdl", which has no directory to
			// create.
			if (file.getParentFile() != null) {
				Files.createDirectories(file.getParentFile().toPath());
			}
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		}
		catch (IOException e) {
			GlobalErrorHandler.raiseError("Error writing file " + name + ": " + e);
		}
	}

	public static MdlBlock readMdl(String name) {
		return ParserUtils.parseMdl(readTextFile(name));
	}

	public static void writeMdl(String name, MdlBlock block) {
		// A newline is appended after the serialised model, so the file ends with a line break.
		writeTextFile(name, block.serialise() + "\n");
	}

	public static LibraryMetaFile readLmf(String name) {
		// The parsed list of blocks is wrapped in a LibraryMetaFile.
		return new LibraryMetaFile(ParserUtils.parseLmf(readTextFile(name)));
	}

}
