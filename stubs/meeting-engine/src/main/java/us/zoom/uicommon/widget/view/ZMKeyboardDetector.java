/* Stand-in (shared UI): a full-height view that reports the soft keyboard opening (it shrinks) and closing. */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ZMKeyboardDetector extends View {
    private KeyboardListener listener;

    public interface KeyboardListener {
        void onKeyboardOpen();
        void onKeyboardClosed();
    }

    public ZMKeyboardDetector(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setKeyboardListener(KeyboardListener listener) { this.listener = listener; }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int threshold = (int) (100 * getResources().getDisplayMetrics().density);
        if (listener == null || oldh == 0) return;
        if (oldh - h > threshold) listener.onKeyboardOpen();
        else if (h - oldh > threshold) listener.onKeyboardClosed();
    }
}
