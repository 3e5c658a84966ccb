/*
 * Package-private tags for block information: VOID and NONTRANSLATABLE.
 */
package org.garratec.clawcircus.Toolbox;

enum BlockInfoTag {
    VOID,

    NONTRANSLATABLE
}
