package org.garratec.clawcircus.IO.ClaSP.jaxb;

import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the org.garratec.clawcircus.IO.ClaSP.jaxb package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * The namespace URI is empty, so ClaSP and portList are unqualified names. This matches the
	 * unqualified {} references in the schema.
	 */
	private final static QName _ClaSP_QNAME = new QName("", "ClaSP");
	private final static QName _PortSpecXmlPortList_QNAME = new QName("",
			"portList");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: org.garratec.clawcircus.IO.ClaSP.jaxb
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link BlockWiringXml }
	 * 
	 */
	public BlockWiringXml createBlockWiringXml() {
		return new BlockWiringXml();
	}

	/**
	 * Create an instance of {@link ClaSPXml }
	 * 
	 */
	public ClaSPXml createClaSPXml() {
		return new ClaSPXml();
	}

	/**
	 * Create an instance of {@link BlockLibraryXml }
	 * 
	 */
	public BlockLibraryXml createBlockLibraryXml() {
		return new BlockLibraryXml();
	}

	/**
	 * Create an instance of {@link FlowXml }
	 * 
	 */
	public FlowXml createFlowXml() {
		return new FlowXml();
	}

	/**
	 * Create an instance of {@link PortSpecXml }
	 * 
	 */
	public PortSpecXml createPortSpecXml() {
		return new PortSpecXml();
	}

	/**
	 * Create an instance of {@link BlockTypeXml }
	 * 
	 */
	public BlockTypeXml createBlockTypeXml() {
		return new BlockTypeXml();
	}

	/**
	 * Create an instance of {@link EnabledPortSpecXml }
	 * 
	 */
	public EnabledPortSpecXml createEnabledPortSpecXml() {
		return new EnabledPortSpecXml();
	}

	/**
	 * Create an instance of {@link PortRangeXml }
	 * 
	 */
	public PortRangeXml createPortRangeXml() {
		return new PortRangeXml();
	}

	/**
	 * Create an instance of {@link FlowsXml }
	 * 
	 */
	public FlowsXml createFlowsXml() {
		return new FlowsXml();
	}

	/**
	 * Create an instance of {@link JAXBElement}{@code <}{@link ClaSPXml }
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "ClaSP")
	public JAXBElement<ClaSPXml> createClaSP(ClaSPXml value) {
		// Wraps a ClaSPXml as the root ClaSP element. ClaSPXml has no root element annotation of
		// its own, so a marshaller needs this wrapper.
		return new JAXBElement<ClaSPXml>(_ClaSP_QNAME, ClaSPXml.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement}{@code <}{@link List }
	 * {@code <}{@link Integer }{@code >>}
	 * 
	 */
	@XmlElementDecl(namespace = "", name = "portList", scope = PortSpecXml.class)
	public JAXBElement<List<Integer>> createPortSpecXmlPortList(
			List<Integer> value) {
		// The raw casts are needed because a class literal for List<Integer> cannot be written.
		// The PortSpecXml scope limits this declaration to portList elements inside a port
		// specification.
		return new JAXBElement<List<Integer>>(_PortSpecXmlPortList_QNAME,
				((Class) List.class), PortSpecXml.class, ((List) value));
	}

}
