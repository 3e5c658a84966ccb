package org.garratec.clawcircus.Data.ClawZ;

import java.util.List;

import org.garratec.clawcircus.Data.Simulink.MdlAttribute;
import org.garratec.clawcircus.Data.Simulink.MdlBlock;
import org.garratec.clawcircus.Data.Simulink.MdlElement;

public class LibraryMetaFile {
    //===============================================================================
    // Private data
    //===============================================================================
    protected List<MdlBlock> block_spec_list;

    //===============================================================================
    // Constructors
    //===============================================================================
    public LibraryMetaFile(List<MdlBlock> block_spec_list) {
        // The list is stored as given, so later changes to it by the caller affect matching.
        this.block_spec_list = block_spec_list;
    }


    //===============================================================================
    // Required Operations
    //===============================================================================
    /**
     * Find a block specification matching the given block.  If several specifications
     * match, the last matching one in the list is taken.
     *
     * @param block the library block we want to find the spec for
     * @return      a matching block spec element if it exists, else null
     */
    public MdlBlock findMatch(MdlBlock block){
        // The whole list is scanned and each hit overwrites the previous one, so the last matching
        // spec wins.
        MdlBlock ret = null;
        for(MdlBlock spec : this.block_spec_list){
            if(matches(block, spec))
                ret = spec;
        }
        return ret;
    }

    public boolean matches(MdlBlock block){
        return (this.findMatch(block) != null);
    }

    /**
     * Checks whether a simulink library block matches a given specification.
     * <p>
     * That is, if block spec is a specification for a Simulink block, this function
     * returns true if the block passed in for arg_block matches the specification,
     * otherwise false.
     * <p>
     * This is done by testing all the AttValue pairs whether they are matched by the
     * MdlBlock which is passed in.
     *
     * note: we rely on BlockPaths in CosSructure to be absolute (i.e. start with "/") and
     *       rely not on flat structure of MdlSystems (that is, this peculiarity would have
     *       to be filtered out already in parsing
     *
     * @param arg_block the block to check
     * @param spec      the block specification
     * @return true if the block path and all selection parameters match
     */
    protected static boolean matches(MdlBlock arg_block, MdlBlock spec){
        // A spec without a BlockPath attribute accepts any block path.
        if(spec.hasAttribute("BlockPath")){
            String path = spec.getAttributeValue("BlockPath");
            // The block's path is matched as text against the spec path as pattern, so wildcards
            // are only honoured in the spec.
            if(!PatternMatcher.match(arg_block.getBlockPath(), path))
                return false; // path does not match
        }
        // A spec without a SelectionParameters block never matches, even when its path does.
        if(!spec.containsBlock("SelectionParameters"))
            return false; // no actual specification 
        for(MdlElement att_val : spec.getBlock("SelectionParameters")){
            // Only attributes are compared; nested blocks inside SelectionParameters are ignored.
            // An empty SelectionParameters block therefore matches any block whose path fits.
            if(att_val.isAttribute()){
                MdlAttribute att = (MdlAttribute) att_val;
                // A missing attribute or any difference in the exact string value rejects the
                // block.
                if( !arg_block.hasAttribute(att.getName())
                            || !arg_block.getAttributeValue(att.getName())
                                            .equals(att.getValue()))
                    return false;
            }
            //@todo clarify how to label what happens to parameters
        }

        return true;
    }


    //===============================================================================
    // Auxiliary
    //===============================================================================
    public String serialise(){
        StringBuilder str = new StringBuilder();
        for(MdlElement spec : this.block_spec_list){
            // Each spec is serialised and followed by a newline.
            str.append(spec.serialise() + "\n");
        }
        return str.toString();
    }

    @Override
    public String toString() {
        return serialise();
    }
}
