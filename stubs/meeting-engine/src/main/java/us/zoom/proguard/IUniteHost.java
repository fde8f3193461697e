/* Stand-in (web-view bridge): the screen that hosts a unite web view. */
package us.zoom.proguard;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

public interface IUniteHost {
    void onWebViewCreated(ZmSafeWebView webView);
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    void dismiss();
    void onPageStarted(WebView view, String url, Bitmap favicon);
    void onPageFinished(WebView view, String url);
    boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail);
    void onProgressChanged(WebView view, int newProgress);
}
