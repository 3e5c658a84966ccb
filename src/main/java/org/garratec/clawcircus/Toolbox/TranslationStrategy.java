package org.garratec.clawcircus.Toolbox;

/**
 * How a SubSystem is translated; stored as an annotation of the SubSystem.
 */
public enum TranslationStrategy {
    /**
     * Each inner block becomes a process of its own, composed in parallel.
     */
    PARALLEL,

    /**
     * The whole SubSystem becomes one process.
     */
    CENTRALISED
}
