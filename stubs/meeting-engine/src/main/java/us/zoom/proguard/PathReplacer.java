/* Stand-in (router): rewrites a route path. */
package us.zoom.proguard;

public interface PathReplacer {
    String replace(String path);
    boolean watch(String path);
}
