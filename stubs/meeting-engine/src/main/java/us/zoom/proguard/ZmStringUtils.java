/* Stand-in (shared helper): the same string helpers under a second name. */
package us.zoom.proguard;

public class ZmStringUtils extends StringUtils {
}
