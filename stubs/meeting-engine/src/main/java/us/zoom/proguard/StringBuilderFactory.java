/* Stand-in (shared helper): a StringBuilder seeded with a text, second name. */
package us.zoom.proguard;

public class StringBuilderFactory extends StringBuilderUtils {
}
