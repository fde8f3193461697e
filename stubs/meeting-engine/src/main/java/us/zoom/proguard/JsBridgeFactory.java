/* Stand-in (web-view bridge): the JS interface object of a bridge. */
package us.zoom.proguard;

public class JsBridgeFactory {
    public static Object create(JsBridge bridge) { return bridge; }
}
