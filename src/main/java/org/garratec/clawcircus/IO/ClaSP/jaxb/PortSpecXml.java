package org.garratec.clawcircus.IO.ClaSP.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for portSpecType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="portSpecType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded">
 *         &lt;element ref="{}port" maxOccurs="unbounded"/>
 *         &lt;element ref="{}portList"/>
 *         &lt;element ref="{}portRange"/>
 *         &lt;element ref="{}portPattern"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "portSpecType", propOrder = { "port", "portList", "portRange",
		"portPattern" })
@XmlSeeAlso({ EnabledPortSpecXml.class })
public class PortSpecXml {

	// The repeated choice in the schema is split into four lists. Order is kept within each list,
	// but not the interleaving of different kinds. XmlSeeAlso lets JAXB also bind
	// EnabledPortSpecXml when it binds this class.
	@XmlElement(type = Integer.class)
	protected List<Integer> port;
	// Entries are JAXBElement wrappers built by ObjectFactory.createPortSpecXmlPortList. Call
	// getValue() on each to get its integers.
	@XmlElementRef(name = "portList", type = JAXBElement.class)
	protected List<JAXBElement<List<Integer>>> portList;
	// portRange entries are PortRangeXml objects, and portPattern entries are plain strings.
	protected List<PortRangeXml> portRange;
	protected List<String> portPattern;

	/**
	 * Gets the value of the port property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the port property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getPort().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Integer }
	 * 
	 * 
	 */
	public List<Integer> getPort() {
		// The list is created on first access and the same list is returned afterwards, so callers
		// never see null.
		if (port == null) {
			port = new ArrayList<Integer>();
		}
		return this.port;
	}

	/**
	 * Gets the value of the portList property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the portList property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getPortList().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link JAXBElement }{@code <}{@link List }{@code <}{@link Integer }
	 * {@code >>}
	 * 
	 * 
	 */
	public List<JAXBElement<List<Integer>>> getPortList() {
		// This is created on first access like port. New entries should be wrapped through
		// ObjectFactory so that their element name and scope match.
		if (portList == null) {
			portList = new ArrayList<JAXBElement<List<Integer>>>();
		}
		return this.portList;
	}

	/**
	 * Gets the value of the portRange property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the portRange property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getPortRange().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link PortRangeXml }
	 * 
	 * 
	 */
	public List<PortRangeXml> getPortRange() {
		// The list is created on first access and is never null afterwards.
		if (portRange == null) {
			portRange = new ArrayList<PortRangeXml>();
		}
		return this.portRange;
	}

	/**
	 * Gets the value of the portPattern property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the portPattern property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getPortPattern().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	public List<String> getPortPattern() {
		// The list is created on first access and is never null afterwards.
		if (portPattern == null) {
			portPattern = new ArrayList<String>();
		}
		return this.portPattern;
	}

}
