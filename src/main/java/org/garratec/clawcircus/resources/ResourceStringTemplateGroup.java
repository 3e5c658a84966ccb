/*
 * A StringTemplate group that looks templates up first in the local directory
 * src/resources/stg/<name>. When that local lookup throws IllegalArgumentException, it falls back
 * to its own jar resources under resources/stg/<name>. Errors and warnings from both the local
 * group and this group go to GlobalErrorHandler. getFileNameFromTemplateName and
 * getTemplateNameFromFileName convert between template names and jar resource paths.
 */
package org.garratec.clawcircus.resources;

import java.io.File;

import org.antlr.stringtemplate.StringTemplate;
import org.antlr.stringtemplate.StringTemplateErrorListener;
import org.antlr.stringtemplate.StringTemplateGroup;
import org.garratec.clawcircus.Application.GlobalErrorHandler;

class ResourceStringTemplateGroup extends StringTemplateGroup {

	public final String ST_JAR_ROOT = "resources/stg";

	public final String ST_LOCAL_ROOT = "src/resources/stg";

	// The StringTemplateGroup acts as our primary source for
	// StringTemplate files. In case of a missing template,
	// the lookup falls back to the jar resources.
	private StringTemplateGroup primary_source;

	/**
	 * Bridges StringTemplate's error callbacks to the application's global handler: errors are
	 * raised with their cause, and warnings are passed on.
	 */
	class ErrorListener implements StringTemplateErrorListener {
		@Override
		public void error(String msg, Throwable e) {
			GlobalErrorHandler.raiseError(e, msg);
		}

		@Override
		public void warning(String msg) {
			GlobalErrorHandler.warning(msg);
		}
	}

	public ResourceStringTemplateGroup(String name) {
		super(name);
		this.setErrorListener(new ErrorListener());
		primary_source = new StringTemplateGroup(name, ST_LOCAL_ROOT + File.separator + name);
		// With a refresh interval of 0, the local group rereads template files rather than keeping
		// cached copies.
		primary_source.setRefreshInterval(0);
		primary_source.setErrorListener(new ErrorListener());
	}

	public String getFileNameFromTemplateName(String templateName) {
		// For example, group gen and template expr give resources/stg/gen/expr.st, with the
		// platform separator between parts.
		return ST_JAR_ROOT + File.separator + getName() + File.separator + templateName + ".st";
	}

	@Override
	public String getTemplateNameFromFileName(String fileName) {
		// Reverses getFileNameFromTemplateName by stripping the jar prefix, if present, before the
		// superclass derives the name.
		String stripped_fileName = fileName;
		if (stripped_fileName.startsWith(ST_JAR_ROOT + File.separator + getName() + File.separator)) {
			stripped_fileName = stripped_fileName.replaceFirst(ST_JAR_ROOT + File.separator + getName() + File.separator, "");
		}
		return super.getTemplateNameFromFileName(stripped_fileName);
	}

	@Override
	public synchronized StringTemplate lookupTemplate(StringTemplate enclosingInstance, String name) {
		try {
			return primary_source.lookupTemplate(enclosingInstance, name);
		}
		catch (IllegalArgumentException e) {
			return super.lookupTemplate(enclosingInstance, name);
		}
	}

}
