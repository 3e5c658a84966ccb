/*
 * Counts the "val NAME =" bindings in a text whose bound value contains "save_thm", and prints
 * that count. For each regex match, characters are copied from the end of the match until a
 * semicolon outside parentheses. A stack, cleared for each match, tracks the nesting of
 * parentheses.
 */
package org.garratec.clawcircus.ProofPower;

import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DocParser {
    public static void parseDoc(String text) {
        // Group 1 captures the bound name; the match ends after the "=" and any following
        // whitespace.
        Pattern varPattern = Pattern.compile("val[\\s]+([\\S]+)[\\s]*=[\\s]*");
        Matcher m = varPattern.matcher(text);

        int offset = 0;

        Stack<Character> stack = new Stack<Character>();
        int count = 0;
        search:
        while (m.find(offset)) {
            String thmName = m.group();
            String smlName = m.group(1);

            // Scanning of the value starts right after "=", and the next find continues from
            // wherever this scan stops.
            offset = m.end();

            StringBuilder thm = new StringBuilder();
            stack.clear();
            while (offset < text.length()) {
                char next = text.charAt(offset);

                thm.append(next);

                if (next == '(') {
                    stack.push(next);
                }

                if (next == ')') {
                    // an unmatched closing parenthesis ends the value without counting it
                    if (stack.empty()) {
                        continue search;
                    }

                    char open = stack.peek();
                    assert open == '(';

                    stack.pop();
                }

                // The semicolon is appended before the break, and offset is not advanced past it.
                // If no such semicolon exists, the value runs to the end of the text and is still
                // checked below.
                if (next == ';' && stack.empty()) {
                    break;
                }

                offset += 1;
            }

            // A value is counted once, however many times "save_thm" occurs in it.
            int save_thm = thm.indexOf("save_thm");
            if (save_thm != -1) {
                count ++;
            }
        }

        System.out.println("Number of theorems parsed: " + count);
    }

    private static void printLine() {
        for (int i = 0; i < 80; i++) {
            System.out.print("-");
        }
        System.out.println();
    }
}
