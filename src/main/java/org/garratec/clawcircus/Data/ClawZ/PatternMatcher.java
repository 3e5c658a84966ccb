package org.garratec.clawcircus.Data.ClawZ;

import java.util.ArrayList;
import java.util.List;

import org.garratec.clawcircus.utils.StringUtils;

/**
 * This class implements a pattern matcher for identifying library blocks.
 * <p>
 * Paths and patterns are sequences of components separated by non-escaped '/'.  The
 * following wildcards are available as whole components:
 * <pre>
 * *    Matches any sequence of components
 * ?    Matches any single component
 * </pre>
 *
 * A backslash escapes the following character, so that e.g. '\/' does not separate
 * components and '\*' or '\?' are no wildcards.  The backslash is kept in the component.
 *
 */
public class PatternMatcher {
    /**
     * Simply matches a pattern and returns a boolean.
     *
     * @param text    the path to be matched, without wildcards
     * @param pattern the pattern
     * @return true if the text matches the pattern
     */
    public static boolean match(String text, String pattern){
        // The text is split like the pattern, so an escaped character stays as a backslash plus
        // the character and only matches the same escaped component in the pattern.
        String[] text_split = PatternMatcher.factorise(text);
        String[] pattr_split = PatternMatcher.factorise(pattern);
        // make sure no wildcards are in the input text
        for(String s : text_split){
            // Only whole components equal to '*' or '?' count as wildcards, so "a*b" is literal.
            // This check runs only with assertions enabled.
            assert !s.equals("*");
            assert !s.equals("?");
        }
        return match(text_split, pattr_split);
    }

    /**
     * Matches the path components against the pattern components from the start.
     * @param path    the path components
     * @param pattern the pattern components
     * @return true when the path matches the pattern; false otherwise
     */
    private static boolean match(String[] path, String[] pattern){
        return match(path, pattern, 0, 0);
    }

    /**
     * This is the recursive algorithm for pattern matching without variables.
     * <p>
     * A pattern matcher takes a path consisting of string components and a pattern, that
     * also consists of components, plus wildcards.  The following wild cards are
     * supported:
     * <list>
     * <li> '*' matches any sequence of components, including the empty sequence
     * <li> '?' matches any component, including the empty component </li>
     * </list>
     * The match algorithm works as follows:
     * <list>
     *   <li> 1. If there are no more components in the pattern, stop and return whether
     *           there are no more component in the path.
     *   <li> 2. If there are no more components in the path and there are more
     *           components in the pattern and the next component of the pattern is not a
     *           '*', then stop and return false
     *   <li> 3. If the next component of the pattern is a '*'...
     *     <list>
     *       <li> ... and it is the last pattern component, return true
     *       <li> ... otherwise try all possible ways to match the rest of the path with
     *                the rest of the pattern, by calling the algorithm recursively
     *     </list>
     *     If any of them succeeds, return true, otherwise false
     *   <li> 4. ..., i.e. the next pattern component is not a '*', check the next
     *           component of the path:
     *     <list>
     *       <li> If it matches the next component in the pattern, or the next pattern
     *            is '?', match the rest of the remaining path and pattern.
     *       <li> Otherwise return false;
     *     </list>
     * </list>
     *
     * @param path         a sequence of strings representing the path components
     * @param pattern      a sequence of strings representing the pattern to be matched
     * @param start_path   the index of the next path component
     * @param start_patt   the index of the next pattern component
     * @return true when the path matches the pattern; false otherwise
     */
    private static boolean match(String[] path, String[] pattern, int start_path, int start_patt){
        assert start_path <= path.length;
        assert start_patt <= pattern.length;

        // 1.
        if(start_patt == pattern.length){
            // An exhausted pattern matches only an exhausted path.
            return (start_path == path.length);
        }
        // 2.
        if( start_path == path.length
            && start_patt < pattern.length && !pattern[start_patt].equals("*"))
            return false;
        // 3.
        if(pattern[start_patt].equals("*")){
            // A trailing '*' accepts any remainder, including an empty one.
            if(start_patt == pattern.length-1) // pattern = [..., '*']
                return true;
            // s runs up to path.length inclusive, so '*' can take no components or all the rest.
            // Example: for path [a, b, c] and pattern [*, c], tries s = 0 and 1 fail and s = 2
            // succeeds.
            for(int s=start_path; s <= path.length; s++){
                if(match(path, pattern, s, start_patt + 1))
                    return true;
            }
            return false;
        }
        // 4.
        if(!pattern[start_patt].equals("?")
                && !path[start_path].equals(pattern[start_patt]))
            return false;
        // The component check above reads path[start_path] only after step 2 has ruled out an
        // exhausted path, because a '*' would already have been handled in step 3.
        return match(path, pattern, start_path + 1, start_patt + 1);
    }

    /**
     * Factorises a path or pattern consisting of a string each.
     * <p>
     * The partition is computed by splitting at non-escaped "/" symbols.
     * <p>
     * All characters are copied literally to a string part; a backslash and the
     * character it escapes are both kept. If the string contains a literal "/" it must be
     * escaped
     *
     * @param str a string obtained from a block's name or pattern
     * @return a sequence of components that were separated by non-escaped "/"
     */
    public static String[] factorise(String str){
        // get rid of whitespaces and quotes surrounding strings
        str = StringUtils.unquote(str.trim());
        // Splitting keeps empty components: "/a/b" gives ["", "a", "b"], "a//b" gives ["a", "",
        // "b"], and an empty string gives [""].
        List<String> parts  = new ArrayList<String>();
        StringBuilder part = new StringBuilder();
        // put the block name into subparts with '/' as separator
        for(int i=0; i<=str.length(); i++){
            // The loop runs until i equals the length, so the last part is always flushed.
            if(  (i == str.length())                 // end of string reached
             || (str.charAt(i) == '/')){              // or non escaped '/' reached
                parts.add(part.toString());
                part = new StringBuilder();
            }
            else {
                // A backslash and the character after it go into the same component, so "a\/b"
                // stays one component, "a\/b".
                if(str.charAt(i) == '\\'){
                    part.append(str.charAt(i)); // copy backslash
                    ++i;    // advance to escaped char
                    // A trailing lone backslash is kept in the final part and ends the loop
                    // without adding that part twice. Example: "a\" gives ["a\"].
                    if(i == str.length()){ // escaped string is too short
                        parts.add(part.toString());
                        break;
                    }
                    if( (str.charAt(i) != '/')
                     && (str.charAt(i) != '?')
                     && (str.charAt(i) != '*')){
                        // escaped char is neither separator nor wildcard; copied as is
                    }
                }
                part.append(str.charAt(i)); // copy literal
            }
        }
        // return String[] of parts, converting ArrayList
        return parts.toArray(new String[0]);
    }
}
