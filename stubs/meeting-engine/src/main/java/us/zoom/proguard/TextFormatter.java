/* Stand-in (shared helper): concatenation of any values. */
package us.zoom.proguard;

public class TextFormatter {
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) sb.append(p);
        return sb.toString();
    }
}
