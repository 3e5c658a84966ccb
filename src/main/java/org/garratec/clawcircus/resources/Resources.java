/*
 * A shared entry point to the three template groups, created once through the StringTemplateGroups
 * enum, plus a factory for CZT section managers.
 */
package org.garratec.clawcircus.resources;

import net.sourceforge.czt.session.SectionManager;

import org.antlr.stringtemplate.StringTemplateGroup;

public class Resources {

	public static final StringTemplateGroup CIRCTRANS_STG = StringTemplateGroups.CIRCTRANS.getInstance();
	public static final StringTemplateGroup GEN_STG       = StringTemplateGroups.GEN.getInstance();
	public static final StringTemplateGroup LATEX_STG     = StringTemplateGroups.LATEX.getInstance();

	/**
	 * Each call returns a new SectionManager for the circus dialect.
	 */
	public static final SectionManager createSectionManager() {
		return new SectionManager("circus");
	}

}
