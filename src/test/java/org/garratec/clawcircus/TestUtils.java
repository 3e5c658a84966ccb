package org.garratec.clawcircus;

import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.garratec.clawcircus.Data.Simulink.MdlBlock;
import org.garratec.clawcircus.Data.Simulink.MdlElement;

public class TestUtils {

	public interface Code {
		void run() throws Exception;
	}

	/**
	 * Runs the code and returns what it printed to standard output.
	 */
	public static String stdout(Code code) throws Exception {
		PrintStream saved = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			code.run();
		} finally {
			System.setOut(saved);
		}
		return bytes.toString("UTF-8");
	}

	/**
	 * The Block of the System whose raw Name is the given one, e.g. "\"Gain\"".
	 */
	public static MdlBlock block(MdlBlock system, String name) {
		for (MdlElement elem : system) {
			if (elem.isBlock() && elem.getName().equals("Block")
					&& name.equals(((MdlBlock) elem).getAttributeValue("Name"))) {
				return (MdlBlock) elem;
			}
		}
		fail("no block " + name);
		return null;
	}
}
