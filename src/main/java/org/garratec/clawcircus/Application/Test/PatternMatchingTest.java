/*
 * Splits a pattern and a text into path components, prints each component in angle brackets, then
 * reports whether the text matches the pattern.
 */
package org.garratec.clawcircus.Application.Test;

import org.garratec.clawcircus.Data.ClawZ.PatternMatcher;

class PatternMatchingTest {
    public static void main(String[] args) {
        // Needs at least two arguments; with fewer, the array access throws.
        String pattern = args[0];
        String text = args[1];
        String[] patternParts = PatternMatcher.factorise(pattern);
        String[] textParts = PatternMatcher.factorise(text);
        System.out.println(pattern);
        for(String s : patternParts)
            System.out.println(" <" + s + ">");
        System.out.println(text);
        for(String s : textParts)
            System.out.println(" <" + s + ">");
        System.out.println("matches: " + (PatternMatcher.match(text, pattern)?"yes":"no"));
    }
}
