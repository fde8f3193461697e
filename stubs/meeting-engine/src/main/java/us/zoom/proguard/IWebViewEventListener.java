/* Stand-in (web-view bridge): web-view events reported to the engine. */
package us.zoom.proguard;

import android.graphics.Bitmap;

public interface IWebViewEventListener {
    void onCaptureOneFrameImage(Bitmap bitmap);
    void onBrowserCrashed(int reason, String url);
}
