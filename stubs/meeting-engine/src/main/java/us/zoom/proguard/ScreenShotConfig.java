/* Stand-in (shared helper): screen capture options. */
package us.zoom.proguard;

public class ScreenShotConfig {
    public static class Options {
        private long intervalMs;

        public void setIntervalMs(long intervalMs) { this.intervalMs = intervalMs; }

        public long getIntervalMs() { return intervalMs; }
    }
}
