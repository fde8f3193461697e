/* Stand-in (shared UI): an activity or fragment that runs queued event tasks. */
package us.zoom.proguard;

public interface EventHost {
}
