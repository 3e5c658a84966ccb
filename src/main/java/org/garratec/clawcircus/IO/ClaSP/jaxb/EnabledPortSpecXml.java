package org.garratec.clawcircus.IO.ClaSP.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for enabledPortSpecType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="enabledPortSpecType">
 *   &lt;complexContent>
 *     &lt;extension base="{}portSpecType">
 *       &lt;attribute name="always" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enabledPortSpecType")
public class EnabledPortSpecXml extends PortSpecXml {

	/**
	 * Adds an optional always attribute to the port specification in PortSpecXml. It is boxed so
	 * that an absent attribute is kept as null.
	 */
	@XmlAttribute
	protected Boolean always;

	/**
	 * Gets the value of the always property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isAlways() {
		// A missing always attribute reads as false.
		if (always == null) {
			return false;
		} else {
			return always;
		}
	}

	/**
	 * Sets the value of the always property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setAlways(Boolean value) {
		this.always = value;
	}

}
