/* Stand-in (shared helper): calendar repeat types of an invitation file. */
package us.zoom.libtools.utils;

public class ZmMimeTypeUtils {
    public enum EventRepeatType { NONE, DAILY, WEEKLY, MONTHLY, YEARLY }
}
