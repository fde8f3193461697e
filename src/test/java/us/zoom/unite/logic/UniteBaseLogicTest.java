/*
 * Checks, under Robolectric, a minimal page logic on a real fragment. The first test adds the
 * fragment to an activity, binds the logic and creates its view, then posts domain policies to the
 * fragment's view model and records what the logic's web view client returns for five URLs after
 * each one. The second test checks two things about the download helper: its folder is the data
 * path plus the web view id, and it translates a file name only once that file exists.
 */
package us.zoom.unite.logic;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.AppStoragePaths;
import us.zoom.proguard.IDownloadHelper;
import us.zoom.proguard.IUniteHost;
import us.zoom.proguard.IWebCommandHandler;
import us.zoom.proguard.UniteWebViewModel;

@RunWith(RobolectricTestRunner.class)
public class UniteBaseLogicTest {
    /** The smallest logic a unite page has: fixed web view id, no home page or domains of its own. */
    static class PageLogic extends UniteDefaultLogic<Fragment> {
        PageLogic(Fragment fragment, IUniteHost host) { super(fragment, host); }
        @Override public String getHomeUrl() { return null; }
        @Override public List<String> getAllowDomains() { return null; }
        @Override public String getUserAgentSuffix() { return null; }
        @Override public ZmJsClient createJsClient() { return new ZmJsClient(); }
        @Override public void onLoad() { }
        @Override public String getWebViewId() { return "wv7"; }
    }

    /**
     * Every host callback does nothing and returns null or false, so each result comes from the
     * logic alone.
     */
    static final IUniteHost HOST = new IUniteHost() {
        @Override public void onWebViewCreated(ZmSafeWebView webView) { }
        @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) { return null; }
        @Override public void dismiss() { }
        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) { }
        @Override public void onPageFinished(WebView view, String url) { }
        @Override public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) { return false; }
        @Override public void onProgressChanged(WebView view, int newProgress) { }
    };

    /**
     * A main-frame GET with no headers, redirect or gesture, so only the URL differs between
     * requests.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void domainPolicyFiltersRequests() {
        try (ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            Fragment fragment = new Fragment();
            // commitNow attaches the fragment at once, and ViewModelProvider(fragment) below needs
            // an attached fragment for its view model store.
            controller.get().getSupportFragmentManager().beginTransaction().add(fragment, "page").commitNow();
            PageLogic logic = new PageLogic(fragment, HOST);
            logic.bindViewModel(null);
            logic.createView(LayoutInflater.from(controller.get()), null, null);
            // Fetched from the same fragment after the logic is bound, so values set on it reach
            // the logic.
            UniteWebViewModel viewModel = new ViewModelProvider(fragment).get(UniteWebViewModel.class);
            WebView view = new WebView(controller.get());
            String[] urls = {"https://a.example.org/x", "https://example.org/", "https://api.test/", "https://other.test/", "https://api.test:8443/"}; // a port is not part of the host

            assertEquals(Arrays.asList(null, null, null, null, null), statuses(logic, view, urls)); // no policy yet
            viewModel.domainPolicyEvent.setValue(new IWebCommandHandler.DomainPolicy(Arrays.asList("*.example.org", "api.test"), true));
            // As an allow list, a.example.org matches *.example.org but bare example.org does not.
            // api.test matches exactly with its port ignored, and other.test gets a 403 response.
            assertEquals(Arrays.asList(null, 403, null, 403, null), statuses(logic, view, urls));
            viewModel.domainPolicyEvent.setValue(new IWebCommandHandler.DomainPolicy(Arrays.asList("*.example.org", "api.test"), false));
            // With the flag false the same list blocks instead: each URL that passed above now
            // gets 403, and each one that was blocked passes.
            assertEquals(Arrays.asList(403, null, 403, null, 403), statuses(logic, view, urls));
            viewModel.domainPolicyEvent.setValue(new IWebCommandHandler.DomainPolicy(Collections.singletonList("*"), true));
            // A lone * entry with the allow flag lets every URL through.
            assertEquals(Arrays.asList(null, null, null, null, null), statuses(logic, view, urls));
        }
    }

    private static List<Integer> statuses(PageLogic logic, WebView view, String[] urls) {
        // A new client is built on each call, after the policy is set, so each list reflects the
        // policy current at that moment.
        WebViewClient client = logic.createWebViewClient();
        List<Integer> out = new ArrayList<>();
        for (String url : urls) {
            WebResourceResponse response = client.shouldInterceptRequest(view, request(url));
            // A null response lets the web view load the request itself; a block shows up as a
            // response whose status code is recorded.
            out.add(response == null ? null : response.getStatusCode());
        }
        return out;
    }

    @Test
    public void downloadsGoUnderTheWebViewsFolder() throws Exception {
        // The fragment is never attached; the helper works from the logic's web view id.
        IDownloadHelper downloads = new PageLogic(new Fragment(), HOST).createDownloadHelper();
        // wv7 is PageLogic's getWebViewId, so the folder is the data path + /wv7/download.
        String expected = AppStoragePaths.getDataPath(AppContextHolder.getAppContext(), true, true) + "/wv7/download";
        assertEquals(expected, downloads.getDefaultDownloadPath());
        // Returns an empty string while the file is absent; the same name yields its absolute path
        // once the file is created.
        assertEquals("", downloads.getTranslateFullPath("report.pdf"));
        File file = new File(expected, "report.pdf");
        // mkdirs runs first, since createNewFile fails when the download folder does not exist
        // yet.
        file.getParentFile().mkdirs();
        file.createNewFile();
        assertEquals(file.getAbsolutePath(), downloads.getTranslateFullPath("report.pdf"));
    }
}
