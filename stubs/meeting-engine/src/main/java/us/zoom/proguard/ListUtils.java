/* Stand-in (shared helper): list emptiness. */
package us.zoom.proguard;

import java.util.List;

public class ListUtils {
    public static boolean isEmpty(List<?> list) { return list == null || list.isEmpty(); }
}
