/* Stand-in (shared helper): concatenation of two strings. */
package us.zoom.proguard;

public class StringConcatUtils {
    public static String concat(String a, String b) { return a + b; }
}
