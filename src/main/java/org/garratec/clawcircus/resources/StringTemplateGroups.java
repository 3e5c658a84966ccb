/*
 * An enum holding one ResourceStringTemplateGroup per constant, built when the enum initialises
 * and named after its template directory.
 */
package org.garratec.clawcircus.resources;

import org.antlr.stringtemplate.StringTemplateGroup;

public enum StringTemplateGroups {
	CIRCTRANS("circtrans"),
	GEN("gen"),
	LATEX("latex");

	private final StringTemplateGroup instance;

	StringTemplateGroups(String groupName) {
		instance = new ResourceStringTemplateGroup(groupName);
	}

	public StringTemplateGroup getInstance() {
		return instance;
	}
}
