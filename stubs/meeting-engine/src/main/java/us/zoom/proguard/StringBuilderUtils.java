/* Stand-in (shared helper): a StringBuilder seeded with a text. */
package us.zoom.proguard;

public class StringBuilderUtils {
    public static StringBuilder create(String s) { return new StringBuilder(s); }
}
