/* Stand-in (web-view bridge): binds a web view to its JS handler parameters. */
package us.zoom.proguard;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

public class JsBridge {
    final ZmSafeWebView webView;
    final ZmSafeWebView.BuilderParams params;

    public JsBridge(ZmSafeWebView webView, ZmSafeWebView.BuilderParams params) {
        this.webView = webView;
        this.params = params;
    }
}
