package org.garratec.clawcircus.IO.ClaSP;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.garratec.clawcircus.IO.ClaSP.jaxb.ObjectFactory;

/**
 * Access to the JAXB binding of the ClaSP block library (package IO.ClaSP.jaxb).
 */
public class ClaSPJAXB {

	public static final String JAXB_PACKAGE = "org.garratec.clawcircus.IO.ClaSP.jaxb";

	/**
	 * Unmarshalling the root element gives a JAXBElement wrapping a ClaSPXml.
	 */
	public static Unmarshaller getUnmarshaller() throws JAXBException {
		JAXBContext context = JAXBContext.newInstance(JAXB_PACKAGE, ObjectFactory.class.getClassLoader());
		return context.createUnmarshaller();
	}

}
