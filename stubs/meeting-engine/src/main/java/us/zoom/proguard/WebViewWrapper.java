/*
 * Stand-in (web-view bridge): manages one unite/zapp web view: creates it for its logic, keeps it,
 * forwards the host's lifecycle to it. Its guid names the web view towards the engine.
 */
package us.zoom.proguard;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import java.util.UUID;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.unite.logic.IUniteLogic;
import us.zoom.unite.logic.ToastType;

public class WebViewWrapper {
    private final IUniteLogic logic;
    private final String guid = UUID.randomUUID().toString();
    private ZmSafeWebView webView;
    private IWebViewEventListener eventListener;
    private FragmentActivity activity;
    private UniteWebViewModel uniteViewModel;
    private ViewModel viewModel;
    private ZmHybridProtos.UnifyWebViewInitPara initPara;

    public WebViewWrapper(IUniteLogic logic) { this.logic = logic; }

    public String getGuid() { return guid; }

    public IWebViewEventListener getEventListener() { return eventListener; }

    public void attachActivity(FragmentActivity activity, boolean resume) { this.activity = activity; }

    public void bindWebView(ZmSafeWebView webView) { this.webView = webView; }

    public ZmSafeWebView getWebView() { return webView; }

    /** Creates the logic's web view in its fragment; 0 on success, -1 (and the error toast) without a context. */
    public int createWebView(ZmHybridProtos.UnifyWebViewInitPara para) {
        Fragment fragment = logic == null ? null : logic.getFragment();
        Context context = fragment == null ? null : fragment.getContext();
        if (context == null) {
            if (logic != null) logic.showToast(ToastType.CREATE_WEBVIEW_ERROR);
            return -1;
        }
        applyInitPara(para);
        ZmSafeWebView created = createWebView(context);
        setupWebView(created);
        created.setWebViewClient(logic.createWebViewClient());
        bindWebView(created);
        logic.onWebViewCreated(created);
        return 0;
    }

    public ZmSafeWebView createWebView(Context context) { return context == null ? null : new ZmSafeWebView(context); }

    public void setupWebView(ZmSafeWebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
    }

    public void applyInitPara(ZmHybridProtos.UnifyWebViewInitPara para) { this.initPara = para; }

    public void init() { }

    public void initialize() { }

    public void setViewModel(UniteWebViewModel viewModel) { this.uniteViewModel = viewModel; }

    public void bindViewModel(ViewModel viewModel) { this.viewModel = viewModel; }

    public void onPause() { if (webView != null) webView.onPause(); }

    public void onHide() { if (webView != null) webView.onPause(); }

    public void onShow() { if (webView != null) webView.onResume(); }

    public void prepareDestroy() { if (webView != null) webView.stopLoading(); }

    public void destroy() {
        if (webView != null) webView.destroy();
        webView = null;
    }

    public void detach() {
        if (webView != null && webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
    }

    public void release() {
        webView = null;
        viewModel = null;
        uniteViewModel = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) { }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { }

    public static class JsHandleResult {
        public final boolean handled;
        public final Object result;

        public JsHandleResult(boolean handled, Object result) {
            this.handled = handled;
            this.result = result;
        }
    }
}
