/* Stand-in (web-view bridge): per-thread state of the hybrid layer. */
package us.zoom.proguard;

public class HybridThreadContext {
    private static final ThreadLocal<Object> HOLDER = new ThreadLocal<>();

    public static ThreadLocal<Object> getHolder() { return HOLDER; }
}
