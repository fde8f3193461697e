/* Stand-in (shared UI): an entry of an action sheet. */
package us.zoom.proguard;

public class MenuItem extends MenuItemBase {
    public MenuItem(int action, String label, boolean enabled, int iconRes) {
        super(action, label, enabled, iconRes);
    }
}
