/* Stand-in (shared helper): the layout whose drawing a ScreenShotInst captures. */
package us.zoom.libtools.screenshot;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ZmShotLayout extends FrameLayout {
    private ScreenShotInst shotInst;

    public ZmShotLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setShotInst(ScreenShotInst inst) { this.shotInst = inst; }
}
