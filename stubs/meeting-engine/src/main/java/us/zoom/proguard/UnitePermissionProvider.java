/* Stand-in (web-view bridge): the default unite permissions. */
package us.zoom.proguard;

public class UnitePermissionProvider {
    private static final IUnitePermission DEFAULT = new IUnitePermission() { };

    public static IUnitePermission getDefault() { return DEFAULT; }
}
