package org.garratec.clawcircus.IO.ClaSP.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for BlockTypeType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="BlockTypeType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element ref="{}BlockWiring"/>
 *       &lt;/all>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="state" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="translatable" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="genclass" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="base" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BlockTypeType", propOrder = {})
public class BlockTypeXml {

	// Access is by field, so JAXB reads and writes these fields directly. The defaults in the
	// getters below never reach the XML, and an absent attribute stays absent when written back.
	@XmlElement(name = "BlockWiring", required = true)
	protected BlockWiringXml blockWiring;
	@XmlAttribute(required = true)
	protected String name;
	// The flags are boxed, so a missing attribute is kept as null and is not confused with an
	// explicit false.
	@XmlAttribute
	protected Boolean state;
	@XmlAttribute
	protected Boolean translatable;
	@XmlAttribute
	protected Boolean genclass;
	@XmlAttribute
	protected String base;

	/**
	 * Gets the value of the blockWiring property.
	 * 
	 * @return possible object is {@link BlockWiringXml }
	 * 
	 */
	public BlockWiringXml getBlockWiring() {
		return blockWiring;
	}

	/**
	 * Sets the value of the blockWiring property.
	 * 
	 * @param value
	 *            allowed object is {@link BlockWiringXml }
	 * 
	 */
	public void setBlockWiring(BlockWiringXml value) {
		this.blockWiring = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the state property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isState() {
		// A missing state attribute reads as false.
		if (state == null) {
			return false;
		} else {
			return state;
		}
	}

	/**
	 * Sets the value of the state property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setState(Boolean value) {
		// Passing null removes the attribute and brings back the default.
		this.state = value;
	}

	/**
	 * Gets the value of the translatable property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isTranslatable() {
		// Unlike the other flags, a missing translatable attribute reads as true.
		if (translatable == null) {
			return true;
		} else {
			return translatable;
		}
	}

	/**
	 * Sets the value of the translatable property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setTranslatable(Boolean value) {
		this.translatable = value;
	}

	/**
	 * Gets the value of the genclass property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isGenclass() {
		// A missing genclass attribute reads as false.
		if (genclass == null) {
			return false;
		} else {
			return genclass;
		}
	}

	/**
	 * Sets the value of the genclass property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setGenclass(Boolean value) {
		this.genclass = value;
	}

	/**
	 * Gets the value of the base property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBase() {
		// A missing base attribute reads as "Block". setBase(null) brings that default back.
		if (base == null) {
			return "Block";
		} else {
			return base;
		}
	}

	/**
	 * Sets the value of the base property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setBase(String value) {
		this.base = value;
	}

}
