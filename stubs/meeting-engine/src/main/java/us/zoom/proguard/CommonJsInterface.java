/* Stand-in (web-view bridge): the common JS interface object. */
package us.zoom.proguard;

public class CommonJsInterface {
    public static Object create() { return new CommonJsInterface(); }
}
