/* Stand-in (chat UI): a span marking a chosen item (chip) in an edit text. */
package us.zoom.proguard;

public class ChipSpan {
}
