/* Stand-in (room UI): the paired-room panel; tapping it asks its listener to check audio and show the room. */
package com.belrozo.videobox.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.belrozo.videobox.ptapp.ZmZRMgr;
import us.zoom.proguard.ZMTabNavigationListener;

public class ZmPairRoomPanel extends FrameLayout {
    private ZMTabNavigationListener listener;

    public ZmPairRoomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (listener == null) return;
            if (ZmZRMgr.getInstance().hasPairedZRInfo()) listener.showZRDialog();
            else listener.checkZRAudioPermission();
        });
    }

    public void setListener(ZMTabNavigationListener listener) { this.listener = listener; }

    public void refresh() { setVisibility(ZmZRMgr.getInstance().hasPairedZRInfo() ? VISIBLE : GONE); }
}
