/* Stand-in (shared UI): an action-sheet entry with a description line. */
package us.zoom.proguard;

public class ActionSheetMenuItem extends MenuItem {
    private final String description;

    public ActionSheetMenuItem(String title, String description, int action, boolean enabled, int iconRes) {
        super(action, title, enabled, iconRes);
        this.description = description;
    }
}
