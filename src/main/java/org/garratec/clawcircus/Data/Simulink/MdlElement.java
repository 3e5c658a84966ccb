package org.garratec.clawcircus.Data.Simulink;

/**
 * Abstract element of the Mdl hierarchy.
 *
 * Each element has a name and an optional parent block.
 * Subclasses are <code>MdlAttribute</code> (name and value) and <code>MdlBlock</code> (name and body).
 *
 * @see org.garratec.clawcircus.Data.Simulink.MdlAttribute
 * @see org.garratec.clawcircus.Data.Simulink.MdlBlock
 */
public abstract class MdlElement implements Cloneable
{
    /**
     * The element's name, e.g. <code>Block</code> or <code>BlockType</code>.
     */
    protected String name;

    /**
     * The block holding this element; <code>null</code> for a top element.
     */
    protected MdlBlock parent;

    /**
     * Initialises an element with its <code>name</code> and no parent.
     * @param name name of the element
     */
    public MdlElement(String name)
    {
        assert (name != null);
        this.name = name;
        this.parent = null;
    }

    /**
     * Returns the element's name.
     */
    public String getName()
    {
        return name;
    }

    /**
     * Returns the block holding this element, or <code>null</code>.
     */
    public MdlBlock getParent()
    {
        return parent;
    }

    /**
     * Sets the block holding this element; <code>null</code> clears it.
     * @param parent the new parent block
     */
    public void setParent(MdlBlock parent)
    {
        this.parent = parent;
    }

    public boolean hasParent()
    {
        return (this.parent != null);
    }

    public boolean isBlock()
    {
        return (this instanceof MdlBlock);
    }

    public boolean isAttribute()
    {
        return (this instanceof MdlAttribute);
    }

    /**
     * Returns the number of ancestors, i.e. 0 for a top element.
     */
    public int getLevel()
    {
        int level = 0;
        for (MdlBlock p = this.parent; p != null; p = p.getParent())
            ++level;
        return level;
    }

    /**
     * Serialises this element in MDL format.
     */
    public abstract String serialise();

    @Override
    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new AssertionError(e);
        }
    }
}
