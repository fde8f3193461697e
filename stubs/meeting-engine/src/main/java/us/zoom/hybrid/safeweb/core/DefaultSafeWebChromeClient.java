/* Stand-in (web-view bridge): the safe web view's default WebChromeClient. */
package us.zoom.hybrid.safeweb.core;

import android.webkit.WebChromeClient;

public class DefaultSafeWebChromeClient extends WebChromeClient {
    private final ZmSafeWebView.BuilderParams params;

    public DefaultSafeWebChromeClient(ZmSafeWebView.BuilderParams params) { this.params = params; }
}
