/* Stand-in (shared UI): a menu entry with an action code, a label and an icon. */
package us.zoom.proguard;

public class MenuItemBase {
    public static final int ICON_PMI_START_MEETING = 1;
    public static final int ICON_PMI_BACK_MEETING = 2;
    public static final int ICON_PMI_SEND_INVITATION = 3;
    public static final int ICON_PMI_EDIT_MEETING = 4;

    private final int action;
    private final String label;
    private final boolean enabled;
    private final int iconRes;

    public MenuItemBase(int action, String label, boolean enabled, int iconRes) {
        this.action = action;
        this.label = label;
        this.enabled = enabled;
        this.iconRes = iconRes;
    }

    public int getAction() { return action; }
    public String getLabel() { return label; }
    public int getIconRes() { return iconRes; }

    @Override
    public String toString() { return label; }
}
