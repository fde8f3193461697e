/* Stand-in (shared helper): the app locale under a second name. */
package us.zoom.proguard;

public class LocaleUtils extends LocaleHelper {
}
