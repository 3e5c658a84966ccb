/*
 * Creates blocks from a block type name. It searches the registered packages in order for a class
 * with the matching name; if none is found, it builds a GenericBlock from the ClaSP library entry
 * for that type. The MdlBlock overload reads BlockType, attaches the MdlBlock as an annotation,
 * and then calls initialise, which reads that annotation. MDL errors in either step are wrapped in
 * BlockInstantiationException.
 */
package org.garratec.clawcircus.Data.Diagram;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.garratec.clawcircus.Data.Simulink.MdlBlock;
import org.garratec.clawcircus.IO.ClaSP.jaxb.BlockTypeXml;
import org.garratec.clawcircus.Toolbox.ClaSPLibrary;
import org.garratec.clawcircus.exceptions.BlockInstantiationException;
import org.garratec.clawcircus.exceptions.MdlSemanticException;
import org.garratec.clawcircus.utils.MdlUtils;

/**
 * This class' sequence of searched package locations for block types can be changed.
 */
public class BlockFactory {
    /**
     * Package names are searched from front to back; register inserts at the front.
     */
    private static List<String> class_locs;

    static {
    	class_locs = new LinkedList<>();
        defaults();
    }

    /**
     * A package registered later is searched before earlier ones, so its class wins over a class
     * with the same name elsewhere.
     */
    public static void register(String extra_path) {
        class_locs.add(0, extra_path);
    }

    /**
     * Removes every registered package, including extra ones. Afterwards the custom package is
     * searched before the gen package.
     */
    public static void defaults() {
    	class_locs.clear();
        register("org.garratec.clawcircus.Data.Diagram.BlockTypes.gen");
        register("org.garratec.clawcircus.Data.Diagram.BlockTypes.custom");
    }

    /**
     * Creates a block for the given MDL block, annotates it with the MDL block
     * and initialises it. MDL errors are wrapped in a BlockInstantiationException.
     */
    public static Block create(MdlBlock block) throws BlockInstantiationException {
        assert block != null;

        String blockType;
        Block instance;

        try {
            blockType = MdlUtils.getStringAttribute("BlockType", block);
        } catch(MdlSemanticException e) {
            throw new BlockInstantiationException(e);
        }

        instance = create(blockType);
        assert instance != null;
        // Must come before initialise, which reads the name and port counts from this annotation.
        instance.setAnnotation(block);

        try {
            instance.initialise();
        } catch (MdlSemanticException e) {
            throw new BlockInstantiationException(e);
        }

        return instance;
    }

    public static Block create(String blockType) throws BlockInstantiationException {
        Block instance = null;
        // Hyphens are removed, so the type A-B is looked up as class AB.
        String classname = BlockUtil.convBlockTypeToClass(blockType);
        Class block_class = null;

        Iterator<String> loc_iter = class_locs.iterator();
        while (loc_iter.hasNext()) {
            String cur_loc = loc_iter.next();
            try {
                // Reset on each pass so that a class from an earlier location that is not a Block
                // does not carry over when the lookup fails here.
                block_class = null;
                block_class = Class.forName(cur_loc + "." + classname);
                if (Block.class.isAssignableFrom(block_class))
                    break;
                else
                    continue;
            } catch (ClassNotFoundException ignored) {
            }
        }
        if (block_class != null) {
            try {
                // Requires the class to have an accessible no-argument constructor.
                instance = (Block) block_class.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new BlockInstantiationException(e);
            }
        } else {
        	instance = createGenericBlock(blockType);
        }
        
        if (instance == null) throw new BlockInstantiationException("No class or entry in ClaSP library for " + blockType + " block.");

        return instance;
    }
    
    /**
     * Returns null if the library has no entry for the type. A null port count is passed on so
     * that GenericBlock infers it later.
     */
    private static Block createGenericBlock(String blockType) {
    	BlockTypeXml cspBlock = ClaSPLibrary.getBlockType(blockType);
    	GenericBlock gBlock = null;
    	if (cspBlock != null) {
    		assert blockType.equals(cspBlock.getName());
    		cspBlock.getBlockWiring();
    		Integer inports = ClaSPLibrary.parseInps(cspBlock);
    		Integer outports = ClaSPLibrary.parseOuts(cspBlock);
    		boolean translatable = cspBlock.isTranslatable();
    		boolean state = cspBlock.isState();
    		
    		gBlock = new GenericBlock(blockType, inports, outports, translatable, state);
    	}
    	return gBlock;
    }
}
