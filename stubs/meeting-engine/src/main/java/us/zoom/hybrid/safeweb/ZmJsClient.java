/* Stand-in (web-view bridge): posts JS messages to a page and filters its URLs. */
package us.zoom.hybrid.safeweb;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.proguard.JsMessage;
import org.json.JSONObject;

public class ZmJsClient {
    private final UrlFilter urlFilter = new UrlFilter();

    public void sendMessage(ZmSafeWebView webView, JsMessage message) {
        if (webView != null) {
            webView.evaluateJavascript("window.postMessage(" + JSONObject.quote(message.getContent()) + ")", null);
        }
    }

    public UrlFilter getUrlFilter() { return urlFilter; }

    public static class UrlFilter {
        private Object rules;
        private boolean enabled;

        public void update(Object rules, boolean enabled) {
            this.rules = rules;
            this.enabled = enabled;
        }
    }
}
