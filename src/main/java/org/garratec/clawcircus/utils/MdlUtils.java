package org.garratec.clawcircus.utils;

import java.util.ArrayList;
import java.util.List;

import org.garratec.clawcircus.Data.Simulink.MdlBlock;
import org.garratec.clawcircus.Data.Simulink.MdlElement;
import org.garratec.clawcircus.exceptions.MdlSemanticException;

public class MdlUtils {

	/**
	 * Extracts the string attribute from a given mdl block.
	 * Quotes are removed if necessary.
	 *
	 * @throws MdlSemanticException
	 */
	public static String getStringAttribute(String attrName, MdlBlock mdlBlock) throws MdlSemanticException {
		// Search attribute through block.
		String result = mdlBlock.getAttributeValue(attrName);
		if (result == null) {
			throw new MdlSemanticException("No " + attrName + " attribute present.", mdlBlock);
		}
		// Is the attribute string delimited by quotes?
		if (result.length() >= 2 && result.charAt(0) == '"' &&
				result.charAt(result.length() - 1) == '"') {
			// Strip quotes from string attribute.
			result = StringUtils.unquote(result);
		}
		return result;
	}

	/**
	 * Extracts an Integer attribute from the given mdl block.
	 *
	 * @throws MdlSemanticException
	 */
	public static int getIntegerAttribute(String attrName, MdlBlock mdlBlock) throws MdlSemanticException {
		try {
			return Integer.parseInt(getStringAttribute(attrName, mdlBlock));
		}
		catch (NumberFormatException e) {
			throw new MdlSemanticException("Error parsing number in " + attrName + " attribute.", mdlBlock);
		}
	}

	/**
	 * Filters any spaces and vertical lines out from a given OperatorsMask string.
	 */
	public static String filterOpMask(String string) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < string.length(); i++) {
			char c = string.charAt(i);
			// Filter any spaces and vertical lines.
			if (c == '|' || c == ' ')
				continue;
			builder.append(c);
		}
		return builder.toString();
	}

	/**
	 * Returns every Block inside a System of the model, at any depth, depth-first: each block
	 * comes before the blocks of its own System. Blocks elsewhere, such as the entries of
	 * BlockParameterDefaults, are left out.
	 */
	public static List<MdlBlock> getModelBlocks(MdlBlock model) {
		List<MdlBlock> result = new ArrayList<MdlBlock>();
		for (MdlElement elem : model) {
			if (elem.isBlock() && elem.getName().equals("System")) {
				for (MdlElement child : (MdlBlock) elem) {
					if (child.isBlock() && child.getName().equals("Block")) {
						result.add((MdlBlock) child);
						result.addAll(getModelBlocks((MdlBlock) child));
					}
				}
			}
		}
		return result;
	}

}
