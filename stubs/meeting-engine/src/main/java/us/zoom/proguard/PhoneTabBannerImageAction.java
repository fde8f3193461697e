/* Stand-in (phone UI): an icon button of a banner. */
package us.zoom.proguard;

import android.view.View;

public class PhoneTabBannerImageAction {
    private final int iconRes;
    private final CharSequence contentDescription;
    private final View.OnClickListener clickListener;

    public PhoneTabBannerImageAction(int iconRes, CharSequence contentDescription, View.OnClickListener clickListener) {
        this.iconRes = iconRes;
        this.contentDescription = contentDescription;
        this.clickListener = clickListener;
    }

    public int getIconRes() { return iconRes; }
    public CharSequence getContentDescription() { return contentDescription; }
    public View.OnClickListener getClickListener() { return clickListener; }
}
