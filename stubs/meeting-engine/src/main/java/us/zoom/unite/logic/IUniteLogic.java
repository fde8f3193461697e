/* Stand-in (web-view bridge): what a unite web view's logic answers to its wrapper. */
package us.zoom.unite.logic;

import androidx.fragment.app.Fragment;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.proguard.BaseWebViewClient;
import us.zoom.proguard.IDownloadHelper;
import us.zoom.proguard.IUnitePermission;
import us.zoom.proguard.WebViewWrapper;

public interface IUniteLogic {
    ZmJsClient getJsClient();
    BaseWebViewClient createWebViewClient();
    void onWebViewCreated(ZmSafeWebView webView);
    IDownloadHelper createDownloadHelper();
    WebViewWrapper.JsHandleResult handleJsRequest(ZmJsRequest request);
    Fragment getFragment();
    void close();
    String getWebViewId();
    void showToast(ToastType type);
    IUnitePermission getPermission();
}
