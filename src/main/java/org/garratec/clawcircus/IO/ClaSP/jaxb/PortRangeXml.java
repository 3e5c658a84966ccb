package org.garratec.clawcircus.IO.ClaSP.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for portRangeType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="portRangeType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="from" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="to" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "portRangeType")
public class PortRangeXml {

	// Both bounds are boxed, so an absent attribute stays null and the caller picks the default.
	@XmlAttribute
	protected Integer from;
	@XmlAttribute
	protected Integer to;

	/**
	 * Gets the value of the from property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getFrom() {
		return from;
	}

	/**
	 * Gets the value of the to property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getTo() {
		return to;
	}

}
