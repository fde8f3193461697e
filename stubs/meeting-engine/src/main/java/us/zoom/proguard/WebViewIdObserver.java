/* Stand-in (web-view bridge): acts on a web-view event only for its own web view id (or for "all"). */
package us.zoom.proguard;

public class WebViewIdObserver implements EventObserver<String> {
    private final String key;
    private final EventObserver<String> action;

    public WebViewIdObserver(String key, EventObserver<String> action) {
        this.key = key;
        this.action = action;
    }

    @Override
    public void onEvent(String webViewId) {
        if ("all".equals(key) || "all".equals(webViewId) || key.equals(webViewId)) action.onEvent(webViewId);
    }
}
