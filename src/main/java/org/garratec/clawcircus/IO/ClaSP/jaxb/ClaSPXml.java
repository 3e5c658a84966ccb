package org.garratec.clawcircus.IO.ClaSP.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ClaSPType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ClaSPType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}BlockLibrary"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClaSPType", propOrder = { "blockLibrary" })
public class ClaSPXml {

	// The only child of the root ClaSP element. It is required in the schema, but the getter
	// returns null rather than creating one.
	@XmlElement(name = "BlockLibrary", required = true)
	protected BlockLibraryXml blockLibrary;

	/**
	 * Gets the value of the blockLibrary property.
	 * 
	 * @return possible object is {@link BlockLibraryXml }
	 * 
	 */
	public BlockLibraryXml getBlockLibrary() {
		return blockLibrary;
	}

	/**
	 * Sets the value of the blockLibrary property.
	 * 
	 * @param value
	 *            allowed object is {@link BlockLibraryXml }
	 * 
	 */
	public void setBlockLibrary(BlockLibraryXml value) {
		this.blockLibrary = value;
	}

}
