package org.garratec.clawcircus.IO.ClaSP.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for BlockLibraryType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="BlockLibraryType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}BlockType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BlockLibraryType", propOrder = { "blockType" })
public class BlockLibraryXml {

	// Each BlockType child becomes one entry, in document order.
	@XmlElement(name = "BlockType")
	protected List<BlockTypeXml> blockType;

	/**
	 * Gets the value of the blockType property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the blockType property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getBlockType().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link BlockTypeXml }
	 * 
	 * 
	 */
	public List<BlockTypeXml> getBlockType() {
		// The list is created on first access, so a library read with no BlockType children gives
		// an empty list, not null. Later calls return the same list.
		if (blockType == null) {
			blockType = new ArrayList<BlockTypeXml>();
		}
		return this.blockType;
	}

}
