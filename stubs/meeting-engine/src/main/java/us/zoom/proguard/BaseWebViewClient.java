/* Stand-in (web-view bridge): a WebViewClient that can hand its calls to a delegate; also gets progress. */
package us.zoom.proguard;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BaseWebViewClient extends WebViewClient {
    protected BaseWebViewClient delegate;

    public void onProgressChanged(WebView view, int newProgress) { }
}
