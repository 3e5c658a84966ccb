package org.garratec.clawcircus.Data.Simulink;

import java.util.Iterator;

import org.garratec.clawcircus.misc.AnnotationInterface;
import org.garratec.clawcircus.utils.StringUtils;

/**
 * Block element of the Mdl hierarchy.
 *
 * Each block has a name and can have several child-elements.
 * In an MDL file, the block is serialised in the format: `name { body }`.
 * The underlying <code>MdlElement</code>'s value is used as name here.
 * This class implements <code>AnnotationInterface</code>, so a block element can serve as an annotation.
 *
 * @see org.garratec.clawcircus.Data.Simulink.MdlElement
 */
public class MdlBlock extends MdlElement implements AnnotationInterface<MdlBlock>, Iterable<MdlElement>
{
    /**
     * List of sub-elements, i.e. some sort of a body.
     */
    protected MdlElementList elements;

    /**
     * Caches the most recently looked-up sub-element.
     */
    private MdlElement cache;

    /**
     * Length of the longest child attribute name (for pretty printing).
     */
    private int max_length_name = 0;

    /**
     * Creates an empty block.
     */
    public MdlBlock(String name)
    {
        super(name);
        this.elements = new MdlElementListImpl();
        this.cache = null;
    }

    /***********************
     * ATTRIBUTE GETTERS/SETTERS
     ***********************/

    /**
     * Returns the length of the longest child attribute name (used for pretty printing).
     */
    public int getMaxLengthName()
    {
        // Maintained by add and remove. It counts attribute names only and never block names.
        return max_length_name;
    }

    /**
     * Retrieves an attribute (if exists) having the same name or returns <code>null</code> otherwise (i.e. if the attribute does not exist).
     * @param name name of the attribute
     * @return the attribute with the given name or <code>null</code> if such an attribute does not exist
     */
    public MdlAttribute getAttribute(String name)
    {
        // Trimming makes lookups ignore surrounding whitespace in the query. Stored names are
        // compared as they are.
        name = name.trim();

        /* check cache if not null and if it has the correct name and it's an attribute */
        if (this.cache != null && this.cache.isAttribute() && this.cache.getName().equals(name))
            return (MdlAttribute)this.cache;

        /* search the new candidate */
        MdlElement elem;
        // Returns the first match in list order. With duplicate names, later attributes are never
        // found here.
        for (Iterator<MdlElement> it = this.iterator(); it.hasNext();)
        {
            if (   (elem = it.next()).isAttribute()
                && elem.getName().equals(name))
            {
                // The cache is shared with getBlock, so each lookup of either kind replaces it.
                this.cache = elem;
                return (MdlAttribute)elem;
            }
        }

        /* no attribute with the given name found */
        return null;
    }

    /**
     * Retrieves an attribute's value (if exists) having the same name or returns <code>null</code> otherwise (i.e. if the attribute does not exist).
     * @param name name of the attribute
     * @return the attribute's value with the given name or <code>null</code> if such an attribute does not exist
     */
    public String getAttributeValue(String name)
    {
        MdlAttribute a_elem = this.getAttribute(name);
        if (a_elem != null)
            return a_elem.getValue();
        return null;
    }

    /**
     * Sets an attribute's value if the attribute is present.
     * Overwrites old values.
     * In case the attribute does not exist, a new attribute is added.
     * @param name name of the attribute to be overwritten
     * @param value new value of the attribute
     */
    public void setAttribute(String name, String value)
    {
        /* set attribute if present */
        MdlAttribute a_elem = this.getAttribute(name);
        // Updates the first matching attribute in place, which keeps its position. Otherwise the
        // new attribute is appended at the end.
        if (a_elem != null)
        {
            a_elem.setValue(value);
            return;
        }

        /* create new attribute */
        MdlAttribute attribute = new MdlAttribute(name, value);
        this.add(attribute);
    }

    /**
     * Checks if an attribute having the given <code>name</code> exists.
     * @param name name of the attribute
     * @return <code>true</code> iff the attribute exists; <code>false</code> otherwise.
     */
    public boolean hasAttribute(String name)
    {
        return (this.getAttribute(name) != null);
    }

    /**
     * Removes an attribute (if exists) from this block.
     * Returns <code>true</code> if the attribute was present and <code>false</code> otherwise (i.e. when it was not present).
     * @param name name of the attribute
     */
    public boolean removeAttribute(String name)
    {
        // Only the first attribute with this name is removed. Duplicates stay.
        MdlAttribute a_elem = this.getAttribute(name);
        if (a_elem != null)
            return this.remove(a_elem);
        return false;
    }


    /***********************
     * BLOCK GETTERS/SETTERS
     ***********************/

    /**
     * Retrieves a child block (if exists) having the same name or returns <code>null</code> otherwise (i.e. if the block does not exist).
     * @param name name of the block
     * @return the block with the given name or <code>null</code> if such a block does not exist
     */
    public MdlBlock getBlock(String name)
    {
        // The query is trimmed as in getAttribute. Only the first block with this name is ever
        // returned.
        name = name.trim();

        /* check cache if not null and if it has the correct name and it's a block */
        if (this.cache != null && this.cache.isBlock() && this.cache.getName().equals(name))
            return (MdlBlock)this.cache;

        /* search the new candidate */
        MdlElement elem;
        for (Iterator<MdlElement> it = this.iterator(); it.hasNext();)
        {
            // The isBlock check keeps an attribute with the same name from matching.
            if (   (elem = it.next()).isBlock()
                && elem.getName().equals(name))
            {
                this.cache = elem;
                return (MdlBlock)elem;
            }
        }

        /* no block with the given name found */
        return null;
    }

    /**
     * Checks if a block with the given <code>name</code> exists.
     * @param name name of the block
     * @return <code>true</code> iff the block exists; <code>false</code> otherwise.
     */
    public boolean containsBlock(String name)
    {
        return (this.getBlock(name) != null);
    }

    /**
     * Removes a block (if exists) from this block.
     * Returns <code>true</code> if the block was present and <code>false</code> otherwise (i.e. when it was not present).
     * @param name name of the block
     */
    public boolean removeBlock(String name)
    {
        // Only the first block with this name is removed.
        MdlBlock b_elem = this.getBlock(name);
        if (b_elem != null)
            return this.remove(b_elem);
        return false;
    }


    /***********************
     * ADDITIONAL METHODS
     ***********************/

    /**
     * Adds a child element (attribute or block) to this block.
     * @param elem element to be added
     */
    public void add(MdlElement elem)
    {
        // The element must not belong to another block. Call remove first to clear its parent
        // before re-adding. These checks run only with assertions enabled.
        assert (elem != null);
        assert (!elem.hasParent());

        this.elements.add(elem);
        elem.setParent(this);

        /* adapt length of longest attribute name */
        if (   elem.isAttribute()
            && elem.getName().length() > this.max_length_name)
            this.max_length_name = elem.getName().length();
    }

    /**
     * Removes a child block or attribute from this block.
     * Returns <code>true</code> if the element was present and <code>false</code> otherwise (i.e. when it was not present).
     * @param elem block or attribute to be removed; must not be <code>null</code>
     */
    public boolean remove(MdlElement elem)
    {
        /* clear current parent */
        boolean r = this.elements.remove(elem);
        if (r)
        {
            elem.setParent(null);
            if (this.cache == elem)
                this.cache = null;
            // Removing the longest name can shrink the maximum, so all remaining attributes are
            // rescanned.
            this.recalcMaxLengthName();
        }
        return r;
    }

    /**
     * Returns a quoted slash-separated path. For example, a block named a inside the top system
     * named m gives the quoted path m/a. Only Block or System elements are allowed.
     */
    public String getBlockPath()
    {
        assert (this.getName().equals("Block") || this.getName().equals("System"));

        if (this.getName().equals("System"))
        {
            // A System nested under a block takes that block's path. The top System directly under
            // Model ends the recursion with its own Name.
            if (this.hasParent() && !this.getParent().getName().equals("Model"))
                return this.getParent().getBlockPath();
            else
                return this.getAttributeValue("Name");
        }

        String block_prfx = "";

        // A block without a parent gets just its own quoted name. Parent quotes are stripped so
        // only the full path is quoted once.
        if (this.hasParent())
            block_prfx = StringUtils.removeQuotes(this.getParent().getBlockPath()) + "/";

        return StringUtils.addQuotes(block_prfx + StringUtils.removeQuotes(this.getAttributeValue("Name")));
    }

    /**
     * Shortcut for checking if this block's <code>BlockType</code> attribute equals the given type.
     */
    public boolean isBlockType(String type)
    {
        // Only valid on Block elements. A missing BlockType gives false instead of a null
        // comparison.
        assert (this.getName().equals("Block"));
        if (this.hasAttribute("BlockType"))
            return this.getAttributeValue("BlockType").equals(type);
        else
            return false;
    }

    /**
     * Recalculates length of longest element name in child attributes of this block.
     * This is needed for pretty printing.
     */
    protected void recalcMaxLengthName()
    {
        this.max_length_name = 0;
        for (MdlElement elem : this)
        {
            if (   elem.isAttribute()
                && elem.getName().length() > this.max_length_name)
                this.max_length_name = elem.getName().length();
        }
    }

    @Override
    public String serialise()
    {
        StringBuilder mdl_builder = new StringBuilder();
        mdl_builder.append(this.getName() + " {\n");

        // Children are indented one level deeper than this block. The closing brace sits at the
        // block's own level. The opening line is not indented because the enclosing block adds
        // that.
        String tab_space = Formatting.getTabSpace(this.getLevel() + 1);

        for (MdlElement elem : this)
            mdl_builder.append(tab_space + elem.serialise() + "\n");

        mdl_builder.append(Formatting.getTabSpace(this.getLevel()) + "}");

        return mdl_builder.toString();
    }

    @Override
    public Class<MdlBlock> getAnnotationKey()
    {
        // The key under which diagram blocks store and fetch this annotation, as in
        // getAnnotation(MdlBlock.class).
        return MdlBlock.class;
    }

    @Override
    public Iterator<MdlElement> iterator()
    {
        // Iterates the live backing list in insertion order, which is also the serialisation
        // order.
        return this.elements.listIterator();
    }

    @Override
    public Object clone()
    {
        // super.clone copies the elements reference, so without a new list the clone would share
        // children with the original.
        MdlBlock cloned = (MdlBlock)super.clone();

        /* give the clone its own list of elements */
        cloned.elements = new MdlElementListImpl();
        // Reset so the clone's cache never points into the original's elements.
        cloned.cache = null;

        /* clone elements */
        for (MdlElement elem : this.elements)
        {
            // Children are deep-cloned in order. max_length_name, copied by super.clone, stays
            // valid because the names are equal.
            MdlElement child = (MdlElement)elem.clone();
            child.setParent(cloned);
            cloned.elements.add(child);
        }

        return cloned;
    }
}
