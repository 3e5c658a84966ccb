package org.garratec.clawcircus.Data.ClaSP;

/**
 * Represents the type of a block wiring. This can be either OUTER, which means the set of
 * flows represents data dependencies on the level of the enclosing parent.  Also possible
 * is INNER, which means that signals and flows describe data dependencies independent of
 * the parent context.
 *
 *
 */
public enum BlockWiringType {
    /**
     * OUTER
     * <p>
     * A block wiring annotated as OUTER represents the data-flow dependencies of a given
     * non-virtual parent block. That is, it describes how the signals on the level of
     * relation inputs relate by data-flow to output signals on the corresponding level.
     * <p>
     * Important: This only applies to non-virtual parents.  If the parent is virtual, and
     * its data-flow dependencies are summarised in such a wiring, this wiring is of the
     * type INNER.  In such a case, signals and flows are constructed such that they only
     * have index 1 as instance.
     */
    OUTER,

    /**
     * INNER
     * <p>
     * A block wiring annotated as INNER represents the data-flow dependencies of a given
     * virtual parent block.  That is, it describes how signals with instance 1 relate by
     * data-flow to each other inside an instance 1 of a virtual parent block.  This block
     * wring is often used to hold static descriptions of data-flow through such grouping
     * blocks.
     * <p>
     * Note: the inps and outs sets of an INNER BlockWiring actually have instance 0, and
     * not all inps and outs are necessarily connected by flows.
     */
    INNER
}
