/* Stand-in (phone UI): a text button of a banner. */
package us.zoom.proguard;

import android.view.View;

public class PhoneTabBannerTextAction {
    private final String text;
    private final View.OnClickListener clickListener;

    public PhoneTabBannerTextAction(String text, View.OnClickListener clickListener) {
        this.text = text;
        this.clickListener = clickListener;
    }

    public String getText() { return text; }
    public View.OnClickListener getClickListener() { return clickListener; }
}
