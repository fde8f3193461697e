/* Stand-in (engine): conference feature switches (avatar paths are on). */
package us.zoom.proguard;

public class ConfFeatureUtils {
    public static boolean isAvatarPathEnabled() { return true; }
}
