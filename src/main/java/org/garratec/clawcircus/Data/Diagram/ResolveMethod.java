package org.garratec.clawcircus.Data.Diagram;

/**
 * Method that determines whether to resolve ports in the context of a SubSystem
 * or into blocks within the SubSystem.
 * 
 */
public enum ResolveMethod {
	/**
	 * calcBlockWiring uses INTERNAL for INNER wiring and EXTERNAL for OUTER wiring.
	 */
	INTERNAL, EXTERNAL;
}
