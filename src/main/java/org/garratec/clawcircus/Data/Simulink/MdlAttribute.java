package org.garratec.clawcircus.Data.Simulink;

/**
 * Attribute element of the Mdl hierarchy.
 *
 * Each attribute has a name and a value.
 * The underlying <code>MdlElement</code>'s value is used as name here.
 * In an MDL file, the attribute is serialised in the format: `name value`.
 *
 * @see org.garratec.clawcircus.Data.Simulink.MdlElement
 */
public class MdlAttribute extends MdlElement
{
    /**
     * The attribute's raw value (unrelated to its <code>name</code>).
     */
    protected String value;

    /**
     * Initialises an attribute with its <code>name</code> and <code>value</code>.
     * @param name name of the attribute
     * @param value raw value of the attribute
     */
    public MdlAttribute(String name, String value)
    {
        // The name is held by MdlElement. The value goes through setValue, so a null value trips
        // the assertion when assertions are enabled.
        super(name);
        setValue(value);
    }

    /**
     * Returns the attribute's raw value.
     */
    public String getValue()
    {
        return value;
    }

    /**
     * Sets the attribute's value.
     * @param value attribute's new value
     */
    public void setValue(String value)
    {
        assert (value != null);
        this.value = value.trim();
        this.value = value;
    }

    @Override
    public String serialise()
    {
        // One space separates name and value. No padding is added, and the value is written
        // exactly as stored.
        return getName() + " " + getValue();
    }

    @Override
    public Object clone()
    {
        // The shallow copy is enough for the value, which is an immutable String.
        return super.clone();
    }

    @Override
    public String toString()
    {
        return serialise();
    }
}
