/*
 * Wraps text in ANSI terminal styling sequences, each ended by the reset code, and builds space
 * runs for indentation.
 */
package org.garratec.clawcircus.utils;

public class PrintUtils {

  private static String esc(final String c) {
    // Prefixing ESC (code 27) turns "[1m" into a full control sequence.
    return (char)27 + c;
  }

  public static String intoBold(final String s) {
    return esc("[1m") + s + esc("[0m");
  }

  public static String intoUnderline(final String s) {
    return esc("[4m") + s + esc("[0m");
  }

  public static String intoRed(final String s) {
    return esc("[31m") + s + esc("[0m");
  }

  public static String intoGreen(final String s) {
    return esc("[32m") + s + esc("[0m");
  }

  public static String intoBlue(final String s) {
    return esc("[34m") + s + esc("[0m");
  }

  public static String getIndentSpace(int indentLevel,
                                      int indentSpaceNum) {
    StringBuilder builder = new StringBuilder();
    // Level 2 with 4 spaces per level gives eight spaces; a zero or negative product gives an
    // empty string.
    for (int i = 0; i < indentLevel * indentSpaceNum; i++) {
      builder.append(" ");
    }
    return builder.toString();
  }
}
