package org.garratec.clawcircus.IO.ClaSP.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for BlockWiringType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="BlockWiringType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="inps" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="outs" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element ref="{}flows"/>
 *       &lt;/all>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BlockWiringType", propOrder = {})
public class BlockWiringXml {

	// The empty propOrder marks an xs:all group, so inps, outs and flows may come in any order.
	// inps and outs are optional and stay null when absent; there is no default.
	protected String inps;
	protected String outs;
	// Required by the schema, but getFlows() returns null if the element was never read or set.
	@XmlElement(required = true)
	protected FlowsXml flows;

	/**
	 * Gets the value of the inps property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getInps() {
		return inps;
	}

	/**
	 * Sets the value of the inps property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setInps(String value) {
		this.inps = value;
	}

	/**
	 * Gets the value of the outs property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOuts() {
		return outs;
	}

	/**
	 * Sets the value of the outs property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setOuts(String value) {
		this.outs = value;
	}

	/**
	 * Gets the value of the flows property.
	 * 
	 * @return possible object is {@link FlowsXml }
	 * 
	 */
	public FlowsXml getFlows() {
		return flows;
	}

	/**
	 * Sets the value of the flows property.
	 * 
	 * @param value
	 *            allowed object is {@link FlowsXml }
	 * 
	 */
	public void setFlows(FlowsXml value) {
		this.flows = value;
	}

}
