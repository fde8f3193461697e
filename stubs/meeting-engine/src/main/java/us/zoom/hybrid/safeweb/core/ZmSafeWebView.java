/* Stand-in (web-view bridge): the client's WebView with an id, JS interfaces and its safe clients. */
package us.zoom.hybrid.safeweb.core;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.WebView;
import java.util.UUID;
import us.zoom.proguard.ParamsBuilder;

public class ZmSafeWebView extends WebView {
    private final String webViewId = UUID.randomUUID().toString();
    private final BuilderParams builderParams = new BuilderParams();
    private Class<?> disallowInterceptOf;
    private DefaultSafeWebClient safeWebClient;
    private DefaultSafeWebChromeClient safeWebChromeClient;

    public ZmSafeWebView(Context context) { super(context); }

    public String getWebViewId() { return webViewId; }

    public void prepare() { getSettings().setAllowFileAccess(false); }

    public void release() { destroy(); }

    /** Touches in this view keep any ancestor of the given class from intercepting them. */
    public void setRequestDisallowInterceptTouchEventOfView(Class<?> viewClass) { disallowInterceptOf = viewClass; }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (ViewParent p = getParent(); p != null && disallowInterceptOf != null; p = p.getParent()) {
            if (disallowInterceptOf.isInstance(p)) p.requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    public void setJsInterface(Object jsInterface) {
        addJavascriptInterface(jsInterface, jsInterface.getClass().getSimpleName());
    }

    public BuilderParams getBuilderParams() { return builderParams; }

    public DefaultSafeWebClient getSafeWebClient() { return safeWebClient; }

    public void setSafeWebClient(DefaultSafeWebClient client) {
        safeWebClient = client;
        setWebViewClient(client);
    }

    public DefaultSafeWebChromeClient getSafeWebChromeClient() { return safeWebChromeClient; }

    public void setSafeWebChromeClient(DefaultSafeWebChromeClient client) {
        safeWebChromeClient = client;
        setWebChromeClient(client);
    }

    /** The JS handler and lifecycle the view's bridge and clients work with. */
    public static class BuilderParams {
        private ParamsBuilder.Params params;

        public void attach(ParamsBuilder.Params params) { this.params = params; }
    }
}
