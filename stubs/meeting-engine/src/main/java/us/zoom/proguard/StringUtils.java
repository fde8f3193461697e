/* Stand-in (shared helper): the string helpers the client calls, each doing its named work. */
package us.zoom.proguard;

public class StringUtils {
    public static boolean isEmptyOrNull(String s) { return s == null || s.isEmpty(); }
    public static boolean isEmpty(String s) { return isEmptyOrNull(s); }
    public static String safeString(String s) { return s == null ? "" : s; }
    public static boolean isSameString(String a, String b) { return safeString(a).equals(safeString(b)); }
    public static boolean equals(String a, String b) { return a == null ? b == null : a.equals(b); }

    /**
     * Groups the digits for display: type 0 splits 3-3-4 (3-4-4 above 10 digits, 3-3-3 for 9); any
     * other type keeps the plain number.
     */
    public static String formatMeetingNumber(long number, int type) {
        String s = String.valueOf(number);
        if (type != 0 || s.length() < 9 || s.length() > 11) {
            return s;
        }
        int second = s.length() == 11 ? 4 : 3;
        return s.substring(0, 3) + " " + s.substring(3, 3 + second) + " " + s.substring(3 + second);
    }
}
