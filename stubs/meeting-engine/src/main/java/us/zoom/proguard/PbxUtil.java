/* Stand-in (phone engine): phone features of this account (merge-and-hold is on). */
package us.zoom.proguard;

public class PbxUtil {
    public static boolean isMergeAndHoldSupported() { return true; }
    public static boolean isMergeAndHoldEnabled() { return true; }
}
