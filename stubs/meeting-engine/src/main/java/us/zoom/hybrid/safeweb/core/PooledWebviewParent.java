/* Stand-in (web-view bridge): a container holding a web view taken from the pool. */
package us.zoom.hybrid.safeweb.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PooledWebviewParent extends FrameLayout {
    public PooledWebviewParent(Context context, AttributeSet attrs) { super(context, attrs); }

    public ZmSafeWebView getSafeWebview() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ZmSafeWebView) return (ZmSafeWebView) getChildAt(i);
        }
        return null;
    }
}
