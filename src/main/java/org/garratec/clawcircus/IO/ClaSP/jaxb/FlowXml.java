package org.garratec.clawcircus.IO.ClaSP.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for flowType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="flowType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element ref="{}enabled"/>
 *         &lt;element ref="{}ordered" default="false"/>
 *         &lt;element ref="{}rinps"/>
 *         &lt;element ref="{}pouts"/>
 *       &lt;/all>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "flowType", propOrder = {})
public class FlowXml {

	// The empty propOrder marks an xs:all group, so the four children may come in any order.
	@XmlElement(required = true)
	protected EnabledPortSpecXml enabled;
	// This field is primitive, so an absent ordered element leaves false, matching the schema
	// default. Absent and explicit false cannot be told apart, and the element is always written
	// out.
	@XmlElement(defaultValue = "false")
	protected boolean ordered;
	// rinps and pouts use the plain PortSpecXml. Only enabled uses the subtype that carries
	// always.
	@XmlElement(required = true)
	protected PortSpecXml rinps;
	@XmlElement(required = true)
	protected PortSpecXml pouts;

	/**
	 * Gets the value of the enabled property.
	 * 
	 * @return possible object is {@link EnabledPortSpecXml }
	 * 
	 */
	public EnabledPortSpecXml getEnabled() {
		return enabled;
	}

	/**
	 * Sets the value of the enabled property.
	 * 
	 * @param value
	 *            allowed object is {@link EnabledPortSpecXml }
	 * 
	 */
	public void setEnabled(EnabledPortSpecXml value) {
		this.enabled = value;
	}

	/**
	 * Gets the value of the ordered property.
	 * 
	 */
	public boolean isOrdered() {
		return ordered;
	}

	/**
	 * Sets the value of the ordered property.
	 * 
	 */
	public void setOrdered(boolean value) {
		this.ordered = value;
	}

	/**
	 * Gets the value of the rinps property.
	 * 
	 * @return possible object is {@link PortSpecXml }
	 * 
	 */
	public PortSpecXml getRinps() {
		return rinps;
	}

	/**
	 * Sets the value of the rinps property.
	 * 
	 * @param value
	 *            allowed object is {@link PortSpecXml }
	 * 
	 */
	public void setRinps(PortSpecXml value) {
		this.rinps = value;
	}

	/**
	 * Gets the value of the pouts property.
	 * 
	 * @return possible object is {@link PortSpecXml }
	 * 
	 */
	public PortSpecXml getPouts() {
		return pouts;
	}

	/**
	 * Sets the value of the pouts property.
	 * 
	 * @param value
	 *            allowed object is {@link PortSpecXml }
	 * 
	 */
	public void setPouts(PortSpecXml value) {
		this.pouts = value;
	}

}
