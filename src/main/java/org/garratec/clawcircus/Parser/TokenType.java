/*
 * Token kinds the parser works with: plain text, quoted text, curly braces and end of input.
 */
package org.garratec.clawcircus.Parser;

public enum TokenType {
    TEXT,
    QUOTED_TEXT,
    LCURLY,
    RCURLY,
    EOF
}
