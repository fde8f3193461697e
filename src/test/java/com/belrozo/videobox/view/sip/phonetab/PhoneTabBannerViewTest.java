/*
 * Binds one PhoneTabBannerBean to PhoneTabBannerView twice, then checks which text lines show and
 * how the action row is built. The null addition info hides its line. Only the text and image
 * actions become action views, and the plain string adds none. After the second bind the row holds
 * two children, not four, so binding again rebuilds the actions instead of adding to them.
 */
package com.belrozo.videobox.view.sip.phonetab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import us.zoom.proguard.DimensionUtils;
import us.zoom.proguard.PhoneTabBannerBean;
import us.zoom.proguard.PhoneTabBannerImageAction;
import us.zoom.proguard.PhoneTabBannerTextAction;
import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class PhoneTabBannerViewTest {
    @Test
    public void bindShowsGivenLinesAndRebuildsActions() {
        Context context = ApplicationProvider.getApplicationContext();
        // The banner is placed in a parent so that its children get layout params.
        FrameLayout parent = new FrameLayout(context);
        PhoneTabBannerView banner = new PhoneTabBannerView(context);
        parent.addView(banner);
        PhoneTabBannerBean bean = new PhoneTabBannerBean("Emergency address", "Required", null, "Add it now",
                Arrays.asList(new PhoneTabBannerTextAction("Update", null), new PhoneTabBannerImageAction(R.drawable.zm_ic_main_subchat, "Close", null), "other"));
        banner.bind(bean);
        banner.bind(bean);

        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.VISIBLE),
                Arrays.asList(banner.findViewById(R.id.label).getVisibility(), banner.findViewById(R.id.additionInfo).getVisibility(),
                        banner.findViewById(R.id.description).getVisibility()));
        LinearLayout actions = banner.findViewById(R.id.actionContainer);
        // Two children: one for the text action and one for the image action. The "other" string
        // is skipped.
        assertEquals(2, actions.getChildCount());
        TextView text = (TextView) actions.getChildAt(0);
        // A text action gets ", button" added to its description and the blue colour.
        assertEquals("Update, button", text.getContentDescription());
        assertEquals(context.getColor(R.color.zm_v1_blue_B400), text.getCurrentTextColor());
        // The image action's left margin is compared as a raw 36.
        assertEquals(36, ((LinearLayout.LayoutParams) actions.getChildAt(1).getLayoutParams()).leftMargin);
        assertEquals("Close", actions.getChildAt(1).getContentDescription());
        // The title height is limited to 100 dp, converted to pixels for this context.
        assertTrue(banner.findViewById(R.id.title).getLayoutParams().height <= DimensionUtils.dpToPx(context, 100f));
    }
}
