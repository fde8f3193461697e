/* Stand-in (web-view bridge): the safe web view's default WebViewClient. */
package us.zoom.hybrid.safeweb.core;

import android.webkit.WebViewClient;

public class DefaultSafeWebClient extends WebViewClient {
    private final ZmSafeWebView.BuilderParams params;

    public DefaultSafeWebClient(ZmSafeWebView.BuilderParams params) { this.params = params; }
}
