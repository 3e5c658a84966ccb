/*
 * Models one diagram block as a node in a tree of blocks whose parent is a SubSystem. Standard
 * ports live in two link arrays indexed by 1-based port number, and special ports live in maps
 * keyed by PortType. Port objects are built on demand and point back at this block; attachLink and
 * detachLink write links into the slot a Port names, and the port and link queries rebuild their
 * sets by scanning those arrays and maps. initialise reads the MdlBlock annotation and the infer
 * properties, so both must be set before it runs. Separate maps hold string-keyed properties and
 * class-keyed annotations, which also cache derived data such as the block wiring.
 */
package org.garratec.clawcircus.Data.Diagram;

import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.garratec.clawcircus.Data.ClaSP.BlockWiring;
import org.garratec.clawcircus.Data.Diagram.BlockTypes.gen.ActionPort;
import org.garratec.clawcircus.Data.Diagram.BlockTypes.gen.EnablePort;
import org.garratec.clawcircus.Data.Diagram.BlockTypes.gen.Inport;
import org.garratec.clawcircus.Data.Diagram.BlockTypes.gen.Outport;
import org.garratec.clawcircus.Data.Diagram.BlockTypes.gen.TriggerPort;
import org.garratec.clawcircus.Data.Simulink.MdlBlock;
import org.garratec.clawcircus.collections.BlockList;
import org.garratec.clawcircus.collections.LinkSet;
import org.garratec.clawcircus.collections.PortSet;
import org.garratec.clawcircus.collections.impl.LinkSetImpl;
import org.garratec.clawcircus.collections.impl.PortSetImpl;
import org.garratec.clawcircus.exceptions.MdlSemanticException;
import org.garratec.clawcircus.misc.AnnotationInterface;
import org.garratec.clawcircus.utils.ClaSPUtils;
import org.garratec.clawcircus.utils.MdlUtils;
import org.garratec.clawcircus.utils.MiscUtils;
import org.garratec.clawcircus.utils.StringUtils;

/**
 * This class represents all possible Block objects within the model.
 * It has a parent (optional), a set of incoming links and outgoing links;
 * both sets are allowed to have null entries. Both of them
 * <b>should never be modified involuntarily</b>.
 * Moreover, it is possible to arbitrarily attach properties, using a String key.
 */

public abstract class Block implements Iterable<Block>, Comparable<Block> {
    protected String name;
    /**
     * Set at most once: setParent asserts that no parent is assigned yet.
     */
    protected SubSystem parent;

    /**
     * Length is the port count plus one, because slot 0 is never used; a null entry in slots 1..N
     * marks an unconnected port.
     */
    protected Link[] incoming_links;
    protected Link[] outgoing_links;

    /**
     * A key with a null value still counts as a port, because detachLink stores null instead of
     * removing the key.
     */
    protected Map<PortType, Link> special_incoming_links;
    protected Map<PortType, Link> special_outgoing_links;

    /**
     * Read by initialise for the infer_inputs_dynamically and infer_outputs_dynamically flags,
     * which GenericBlock sets.
     */
    protected Map<String, Object> properties;
    /**
     * Keyed by class; BlockFactory stores the source MdlBlock here, and getBlockWiring caches its
     * result here.
     */
    protected Map<Class, Object> annotations;


    /**
     * The counts are port numbers, so each array gets one extra element for the unused slot 0.
     */
    protected Block(int numIncoming, int numOutgoing) {
        super();
        createLinks(numIncoming, numOutgoing);
        properties = new HashMap<>();
        annotations = new HashMap<>();
    }

    protected Block() {
        this(0,0);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SubSystem getParent() {
        return parent;
    }

    public void setParent(SubSystem parent) {
        assert !hasParent();
        this.parent = parent;
    }

    public boolean hasParent() {
        return parent != null;
    }

    public boolean isRoot() {
        return !hasParent();
    }

    @SuppressWarnings("unchecked")
    private void createLinks(int numIncoming, int numOutgoing) {
        // The extra element keeps port number and array index equal, so port 1 is at index 1.
        this.incoming_links = new Link[numIncoming+1];
        this.outgoing_links = new Link[numOutgoing+1];

        this.special_incoming_links = new EnumMap<>(PortType.class);
        this.special_outgoing_links = new EnumMap<>(PortType.class);
    }

    /**
     * Keeps links in the slots both sizes share. Shrinking from 3 ports (length 4) to 2 (length 3)
     * copies indices 0..2 and drops the link on port 3.
     */
    protected void updateIncomingLinks(int numInLinks) {
        Link[] nLinks = new Link[numInLinks + 1];
        System.arraycopy(incoming_links, 0, nLinks, 0, Math.min(incoming_links.length, nLinks.length));
        this.incoming_links = nLinks;
    }

    protected void updateOutgoingLinks(int numOutLinks) {
        Link[] nLinks = new Link[numOutLinks + 1];
        System.arraycopy(outgoing_links, 0, nLinks, 0, Math.min(outgoing_links.length, nLinks.length));
        this.outgoing_links = nLinks;
    }

    protected void updateLinks(int numInLinks, int numOutLinks) {
        updateIncomingLinks(numInLinks);
        updateOutgoingLinks(numOutLinks);
    }

    /**
     * Sets the name from the MdlBlock's Name attribute and may resize the link arrays; a block
     * with no MdlBlock annotation is left unchanged.
     */
    public void initialise() throws MdlSemanticException {
        if (hasAnnotation(MdlBlock.class)) {
            MdlBlock mdlBlock = getAnnotation(MdlBlock.class);
            this.setName(MdlUtils.getStringAttribute("Name", mdlBlock));

            /// Dynamic block in-/output inference

            int numIn, numOut;
            // hasProperty is checked first because the typed getProperty asserts that the property
            // exists.
            if (hasProperty("infer_inputs_dynamically") && getProperty("infer_inputs_dynamically", Boolean.class)) {
                String inSpec = MdlUtils.getStringAttribute("Inputs", mdlBlock);
                // A numeric Inputs value is used directly; any other value gives a port count
                // equal to the length of the string returned by filterOpMask.
                numIn = (MiscUtils.canBeParsedAsInt(inSpec)) ? Integer.parseInt(inSpec) : MdlUtils.filterOpMask(inSpec).length();
                updateIncomingLinks(numIn);
            }

            if (hasProperty("infer_outputs_dynamically") && getProperty("infer_outputs_dynamically", Boolean.class)) {
                String outSpec = MdlUtils.getStringAttribute("Outputs", mdlBlock);
                numOut = (MiscUtils.canBeParsedAsInt(outSpec)) ? Integer.parseInt(outSpec) : MdlUtils.filterOpMask(outSpec).length();
                updateOutgoingLinks(numOut);
            }
        }
    }

    /**
     * Returns incoming links.
     * @return Array with length N + 1. The first entry is omitted and left null by convention.
     */
    public Link[] getIncomingLinks() {
        return this.incoming_links;
    }

    /**
     * Returns outgoing links.
     * @return Array with length N + 1. The first entry is omitted and left null by convention.
     */
    public Link[] getOutgoingLinks() {
        return this.outgoing_links;
    }

    /**
     * The 1-based port number is used directly as the array index, because slot 0 is unused.
     */
    public Link getIncomingLink(int num) {
        // num is a 1-based port number.
        assert num >= 1 && num <= incoming_links.length;
        return incoming_links[num];
    }

    public Link getOutgoingLink(int num) {
        assert num >= 1 && num <= outgoing_links.length;
        return outgoing_links[num];
    }

    public Link getSpecialIncomingLink(PortType type) {
        return special_incoming_links.get(type);
    }

    public Link getSpecialOutgoingLink(PortType type) {
        return special_outgoing_links.get(type);
    }

    /**
     * Returns the link that was previously stored for this type, or null if there was none, as
     * Map.put does.
     */
    public Link setSpecialIncomingLink(PortType type, Link link) {
        assert link != null;
        return special_incoming_links.put(type, link);
    }

    public Link setSpecialOutgoingLink(PortType type, Link link) {
        assert link != null;
        return special_outgoing_links.put(type, link);
    }

    /**
     * addIfNotNull skips the unused slot 0, unconnected standard ports and detached special ports.
     */
    public LinkSet getAllIncomingLinks() {
        LinkSet ret = new LinkSetImpl();
        for (Link link: incoming_links) ret.addIfNotNull(link);
        for (Link link: special_incoming_links.values()) ret.addIfNotNull(link);
        return ret;
    }

    public LinkSet getAllOutgoingLinks() {
        LinkSet ret = new LinkSetImpl();
        for (Link link: outgoing_links) ret.addIfNotNull(link);
        for (Link link: special_outgoing_links.values()) ret.addIfNotNull(link);
        return ret;
    }

    public LinkSet getAllLinks() {
        LinkSet ret = new LinkSetImpl();
        ret.addAll(getAllIncomingLinks());
        ret.addAll(getAllOutgoingLinks());
        return ret;
    }

    /**
     * Fetches the only link attached to the block, omitting the possibility
     * of multiple links being attached. That means, the block must have
     * exactly one input *or* output port.
     * @return Link incident with the ONLY port of the block.
     */
    public Link getUniqueLink() {
        // Counts only standard ports, so a block can also have special ports and still pass this
        // check.
        assert getInputPortsNum() + getOutputPortsNum() == 1;
        if (getInputPortsNum() == 1)
            return getIncomingLink(1);
        else {
            assert getOutputPortsNum() == 1;
            return getOutgoingLink(1);
        }
    }

    /**
     * The standard and special checks are two separate ifs, so the link goes into whichever
     * storage matches the port's kind.
     */
    public void attachLink(Link link, Port port) {
        assert link != null;
        assert port.isValid();
        assert port.getBlock().equals(this);
        assert !port.isConnected();

        if (port.isStandard()) {
            switch (port.getDir()) {
                case INPUT:
                    incoming_links[port.getPortNum()] = link;
                    break;
                case OUTPUT:
                    outgoing_links[port.getPortNum()] = link;
                    break;
            }
        }

        if (port.isSpecial()) {
            switch (port.getDir()) {
                case INPUT:
                    special_incoming_links.put(port.getType(), link);
                    break;
                case OUTPUT:
                    special_outgoing_links.put(port.getType(), link);
                    break;
            }
        }
    }

    @SuppressWarnings("SuspiciousMethodCalls")
    public void detachLink(Link link, Port port) {
        assert port.isValid();
        assert port.getBlock().equals(this);
        assert port.isConnected();

        if (port.isStandard()) {
            switch (port.getDir()) {
                case INPUT:
                    assert incoming_links[port.getPortNum()] == link;
                    incoming_links[port.getPortNum()] = null;
                    break;
                case OUTPUT:
                    assert outgoing_links[port.getPortNum()] == link;
                    outgoing_links[port.getPortNum()] = null;
                    break;
            }
        }

        if (port.isSpecial()) {
            switch (port.getDir()) {
                case INPUT:
                    assert special_incoming_links.get(port.getType()) == link;
                    // Stores null rather than removing the key, so getInputPorts still reports
                    // this special port.
                    special_incoming_links.put(port.getType(), null);
                    break;
                case OUTPUT:
                    assert special_outgoing_links.get(port.getType()) == link;
                    special_outgoing_links.put(port.getType(), null);
                    break;
            }
        }
    }

    /**
     * Clears the port's slot without checking which link was there; any port that is not standard
     * is asserted to be special.
     */
    public void detachLink(Port port) {
        assert port.isValid();
        assert port.getBlock().equals(this);
        assert port.isConnected();

        if (port.isStandard()) {
            switch (port.getDir()) {
                case INPUT:
                    incoming_links[port.getPortNum()] = null;
                    break;
                case OUTPUT:
                    outgoing_links[port.getPortNum()] = null;
                    break;
            }
        } else {
            assert port.isSpecial();
            switch (port.getDir()) {
                case INPUT:
                    special_incoming_links.put(port.getType(), null);
                    break;
                case OUTPUT:
                    special_outgoing_links.put(port.getType(), null);
                    break;
            }
        }
    }

    public int getInputPortsNum() {
        // Subtracts the unused slot 0, so an array of length 3 gives 2 ports.
        return incoming_links.length - 1;
    }

    public int getOutputPortsNum() {
        return outgoing_links.length - 1;
    }

    /**
     * Returns a new Port value on each call; it is not a stored object.
     */
    public Port getInputPort(int num) {
        assert num >= 1;
        assert num <= getInputPortsNum();
        return new Port(this, num, PortDir.INPUT);
    }

    public Port getOutputPort(int num) {
        assert num >= 1;
        assert num <= getOutputPortsNum();
        return new Port(this, num, PortDir.OUTPUT);
    }

    /**
     * Only special types are accepted, because standard ports are addressed by number.
     */
    public Port getInputPort(PortType type) {
        assert type.isSpecial();
        return new Port(this, type, PortDir.INPUT);
    }

    public Port getOutputPort(PortType type) {
        assert type.isSpecial();
        return new Port(this, type, PortDir.OUTPUT);
    }

    /**
     * Lists the numbered ports 1..N first, then one port for each key in the special map,
     * including keys whose link was detached.
     */
    public PortSet getInputPorts() {
        PortSet ret = new PortSetImpl();
        for (int i = 1; i <= getInputPortsNum(); i++) ret.add(getInputPort(i));
        for (PortType type: special_incoming_links.keySet()) ret.add(getInputPort(type));
        return ret;
    }

    public PortSet getOutputPorts() {
        PortSet ret = new PortSetImpl();
        for (int i = 1; i <= getOutputPortsNum(); i++) ret.add(getOutputPort(i));
        for (PortType type: special_outgoing_links.keySet()) ret.add(getOutputPort(type));
        return ret;
    }

    public PortSet getAllPorts() {
        PortSet ret = new PortSetImpl();
        ret.addAll(getInputPorts());
        ret.addAll(getOutputPorts());
        return ret;
    }

    /**
     * Matches by reference, so one link attached to several ports of this block produces one Port
     * for each of them.
     */
    public PortSet getConnectedPorts(Link link) {
        PortSet ret = new PortSetImpl();
        for (int i=1; i<=getInputPortsNum(); i++)
            if (link == this.incoming_links[i])
                ret.add(new Port(this, i, PortDir.INPUT));

        for (int i=1; i<=getOutputPortsNum(); i++)
            if (link == this.outgoing_links[i])
                ret.add(new Port(this, i, PortDir.OUTPUT));

        for (Map.Entry<PortType, Link> entry : special_incoming_links.entrySet()) {
            if (link == entry.getValue())
                ret.add(new Port(this, entry.getKey(), PortDir.INPUT));
        }
        for (Map.Entry<PortType, Link> entry : special_outgoing_links.entrySet()) {
            if (link == entry.getValue())
                ret.add(new Port(this, entry.getKey(), PortDir.OUTPUT));
        }

        return ret;
    }

    /**
     * Should only be called on Port objects.
     */
    public Port resolveIntoPort() {
        assert isPort();
        if (hasParent())
            return getParent().resolveIntoPort(this);
        return null;
    }

    public boolean connects(Link link) {
        return !getConnectedPorts(link).isEmpty();
    }

    /**
     * Computes the wiring on first use and then returns the cached annotation until
     * clearAllBlockWiring removes it.
     */
    public final BlockWiring getBlockWiring() {
        if (!hasAnnotation(BlockWiring.class))
            setAnnotation(calcBlockWiring());
        return getAnnotation(BlockWiring.class);
    }

    public BlockWiring calcBlockWiring() {
        return ClaSPUtils.calcBlockWiringFromLib(this);
    }

    /**
     * Clears the cached wiring on this block and, recursively, on every descendant.
     */
    public void clearAllBlockWiring() {
        removeAnnotation(BlockWiring.class);
        for (Block child: getChildren())
            child.clearAllBlockWiring();
    }

    public Path getPath() {
        return new Path(this);
    }

    public String getClawZName() {
        return getPath().getClawZName();
    }

    /**
     * Returns the simple class name by default; GenericBlock overrides this to return its library
     * type name.
     */
    public String getBlockType() {
        return getClass().getSimpleName();
    }

    public abstract BlockList getChildren();

    public boolean isPrimitive() {
        return !isSubSystem();
    }

    public boolean isPort() {
        return this instanceof PortBlock;
    }

    public boolean isSubSystem() {
        return this instanceof SubSystem;
    }

    public final boolean isInport() {
        return this instanceof Inport;
    }

    public final boolean isOutport() {
        return this instanceof Outport;
    }

    public final boolean isEnablePort() {
        return this instanceof EnablePort;
    }

    public final boolean isTriggerPort() {
        return this instanceof TriggerPort;
    }

    public final boolean isActionPort() {
        return this instanceof ActionPort;
    }

    // Property management methods.

    public Object getProperty(String name) {
        assert name != null;
        return properties.get(name);
    }

    /**
     * Returns the property as an instance of the given class; the property
     * is expected to be assigned.
     */
    public  <T> T getProperty(String name, Class<T> valueClass) {
        assert name != null;
        Object obj = properties.get(name);
        if (obj == null) assert false : "Property " + name + " not assigned in block " + toString() + ".";
        assert valueClass.isAssignableFrom(obj.getClass());
        return (T) obj;
    }

    public <T> void setProperty(String name, T value) {
        assert name != null;
        properties.put(name, value);
    }

    public boolean hasProperty(String name) {
        return properties.containsKey(name);
    }

    // Annotation management methods.

    public <T> T getAnnotation(Class<T> key) {
        Object obj = annotations.get(key);
        assert obj == null || key.isAssignableFrom(obj.getClass());
        return (T) obj;
    }

    /**
     * Stores the annotation under its declared key, which can be a supertype of its runtime class.
     */
    public <T> void setAnnotation(AnnotationInterface<T> annot) {
        assert annot != null;
        assert annot.getAnnotationKey().isAssignableFrom(annot.getClass());
        annotations.put(annot.getAnnotationKey(), annot);
    }

    public <T> void setAnnotation(Class<T> annotType, Object annot) {
        assert annot != null;
        assert annotType.isAssignableFrom(annot.getClass());
        annotations.put(annotType, annot);
    }

    /**
     * Stores the annotation under its exact runtime class, so a lookup by a supertype key will not
     * find it.
     */
    public void setAnnotation(Object annotation) {
        setAnnotation(annotation.getClass(), annotation);
    }

    public boolean hasAnnotation(Class annotType) {
        return this.annotations.containsKey(annotType);
    }

    public void removeAnnotation(Class annotType) {
        this.annotations.remove(annotType);
    }

    /**
     * Builds the path recursively from the root down to this block.
     */
    public TreePath getTreePath() {
        if (hasParent()) {
            return getParent().getTreePath().pathByAddingChild(this);
        } else
            return new TreePath(this);
    }

    /**
     * Runs post-order, so every child is notified before its parent.
     */
    public void updateUI() {
        for (Block child: getChildren())
            child.updateUI();
        notifyUI(); //< DFS
    }

    protected void notifyUI() {
        notifyUI(getTreePath(), this);
    }

    /**
     * Passes the same event path up to every ancestor, calling valueForPathChanged on each one
     * that has a TreeModel annotation.
     */
    private void notifyUI(TreePath eventPath, Block childObject) {
        if (this.hasAnnotation(TreeModel.class))
            this.getAnnotation(TreeModel.class).valueForPathChanged(eventPath, childObject);
        if (hasParent())
            ((Block) getParent()).notifyUI(eventPath, childObject);
    }

    @Override
    public Iterator<Block> iterator() {
        return getChildren().iterator();
    }

    @Override
    public int compareTo(Block rBlock) {
        // Order: types listed in BLOCK_TYPES_ORDER come first, by rank; unlisted types follow,
        // alphabetically by type. Within a type, blocks are ordered by name, unnamed ones first,
        // then by hash code.
        Block lBlock = this;
        // Block types are ranked by BlockComparator.BLOCK_TYPES_ORDER. For example, ranks 2 and 5
        // give 2 - 5 = -3, so the block with rank 2 sorts first.
        if (!lBlock.getBlockType().equals(rBlock.getBlockType())) {
            Integer a_num = BlockComparator.BLOCK_TYPES_ORDER.get(lBlock.getBlockType());
            Integer b_num = BlockComparator.BLOCK_TYPES_ORDER.get(rBlock.getBlockType());

            if (a_num == null && b_num == null)
                return lBlock.getBlockType().compareTo(rBlock.getBlockType());
            else if (a_num == null) {
                assert b_num != null;
                return 1;
            }
            else if (b_num == null) {
                assert a_num != null;
                return -1;
            }
            else
                return (a_num - b_num);
        }
        else { // same block type
            // nullsFirst places unnamed blocks before named ones. If the names are equal, or both
            // are null, the result is the difference of the hash codes.
            if (!Objects.equals(lBlock.getName(), rBlock.getName()))
                return Comparator.nullsFirst(Comparator.<String>naturalOrder()).compare(lBlock.getName(), rBlock.getName());
            else
                return (lBlock.hashCode() - rBlock.hashCode());
        }
    }

    @Override
    public String toString() {
        // An unnamed block with 2 inputs and 1 output of type T prints as <?> (T/[2,1]); a named
        // block shows its name quoted by StringUtils.quote.
        return ((name == null)?"<?>":StringUtils.quote(getName())) + " "
        		+ "(" + getBlockType() + "/" + "["
            	+ getInputPortsNum() + "," + getOutputPortsNum() + "])";
    }
}
