/*
 * Drives a fragment-hosted hybrid web view. The logic owns a WebViewWrapper, creates the web view
 * from the fragment's arguments, and passes lifecycle, activity-result and permission calls to it.
 * Commands arriving through the view model reach UniteWebCallback, which acts on the web view,
 * cookies, screen capture and offline pages only through HostCallbacks back into the owning logic.
 * The domain policy those commands set is read by DelegatingWebViewClient to block requests, and
 * ScreenShotHelper streams scaled frames to the wrapper's event listener. The view-model observers
 * are registered only if bindViewModel ran before createView, and onDestroy releases the callback
 * before tearing down the wrapper.
 */
package us.zoom.unite.logic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.util.List;
import java.util.Map;

import us.zoom.hybrid.cookie.HybridCookieManager;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.libtools.screenshot.ScreenShotInst;
import us.zoom.libtools.screenshot.ShotType;
import us.zoom.libtools.screenshot.ZmShotLayout;
import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.AppStoragePaths;
import us.zoom.proguard.BaseWebViewClient;
import us.zoom.proguard.HybridThreadContext;
import us.zoom.proguard.IDownloadHelper;
import us.zoom.proguard.IUniteHost;
import us.zoom.proguard.IWebCommandHandler;
import us.zoom.proguard.IWebViewEventListener;
import us.zoom.proguard.JsEventViewModel;
import us.zoom.proguard.JsMessage;
import us.zoom.proguard.ListUtils;
import us.zoom.proguard.LogUtil;
import us.zoom.proguard.OfflineAppBuilder;
import us.zoom.proguard.OfflineResource;
import us.zoom.proguard.ScreenShotConfig;
import us.zoom.proguard.StringBuilderFactory;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.UniteWebViewModel;
import us.zoom.proguard.WebViewIdObserver;
import us.zoom.proguard.WebViewWrapper;
import us.zoom.unite.jsapi.UniteJsApiRegister;

/**
 * Subclasses supply the home URL, allowed domains, user agent suffix, JS client, screenshot helper
 * and the onLoad step run after a handled renderer crash; this base wires them into web view
 * creation, command handling and request filtering.
 */
public abstract class UniteBaseLogic<F extends Fragment> implements IUniteLogic {
    private static final String TAG = "UniteBaseLogic";

    protected final F fragment;

    protected final IUniteHost host;

    /**
     * Built around this logic by the two-argument constructor or injected by the other one; the
     * web view, lifecycle calls and the event listener are all reached through it.
     */
    protected WebViewWrapper webViewManager;

    /**
     * Written only through HostCallbacks.setDomainPolicy and read on every request by
     * DelegatingWebViewClient.shouldInterceptRequest; while it is null no request is filtered.
     */
    private IWebCommandHandler.DomainPolicy domainPolicy;

    /**
     * Created lazily the first time a capture command asks for it; stays null when
     * createScreenShotHelper returns null, and capture commands then do nothing.
     */
    protected ScreenShotHelper screenShotHelper;

    /**
     * Cached result of createJsClient, filled on the first getJsClient call and reused afterwards.
     */
    @Nullable
    private ZmJsClient jsClient;

    private UniteWebCallback<F> webCallback;

    /**
     * The only route from the static UniteWebCallback back into the logic; once release drops this
     * reference, web view, capture and loading commands stop reaching the logic.
     */
    private interface HostCallbacks {
        void setDomainPolicy(@Nullable IWebCommandHandler.DomainPolicy domainPolicy);
        @Nullable
        ZmJsClient getJsClient();
        @Nullable
        ScreenShotHelper getScreenShotHelper();
        @Nullable
        ZmSafeWebView getWebView();
        @Nullable
        String getWebViewId();
        void loadPage(@NonNull PageLoadRequest request);
        void attachWebView(ZmSafeWebView webView);
    }

    /**
     * Writes the module type and instance name into the caller's bundle, which is changed in
     * place; createWebViewFromArgs reads the same two keys back from the fragment arguments.
     */
    public static class ArgsBundle {
        public static final String MODULE_TYPE_KEY = "module_type";
        public static final String INST_NAME_KEY = "inst_name";
        private final Bundle args;

        public ArgsBundle(Bundle args, int moduleType, String instName) {
            this.args = args;
            args.putInt(MODULE_TYPE_KEY, moduleType);
            args.putString(INST_NAME_KEY, instName);
        }

        public Bundle getArgs() {
            return args;
        }
    }

    /**
     * Runs a looping screenshot of the given layout and hands each frame, shrunk to fit the
     * requested maximum size, to the wrapper's event listener.
     */
    protected static class ScreenShotHelper {
        private final int frameIntervalMs = 1000;
        protected final UniteBaseLogic<?> owner;
        private ScreenShotInst screenShotInst;
        private long maxWidth = 0L;
        private long maxHeight = 0L;
        private ZmShotLayout layout;

        public ScreenShotHelper(UniteBaseLogic<?> owner, @NonNull ZmShotLayout layout) {
            this.owner = owner;
            this.layout = layout;
        }

        public void setLayout(ZmShotLayout layout) {
            this.layout = layout;
        }

        /**
         * Stops any running capture first, so at most one ScreenShotInst is live. The interval is
         * 1000 ms divided by the frame rate in integer arithmetic: 30 fps gives 33 ms and 3 fps
         * gives 333 ms.
         */
        void startCapture(int frameRate, long width, long height) {
            stopCapture();
            maxWidth = width;
            maxHeight = height;
            screenShotInst = new ScreenShotInst(layout);
            ScreenShotConfig.Options shotOption = new ScreenShotConfig.Options();
            shotOption.setIntervalMs(((long) (frameIntervalMs / frameRate)));
            screenShotInst.setOptions(shotOption);
            screenShotInst.attach(layout.getContext(), layout);
            layout.setShotInst(screenShotInst);
            screenShotInst.start(shot -> {
                LogUtil.info(TAG, "getWebViewBitmap:: get bitmap!");
                // Frames without a usable bitmap are skipped and the listener is not called for
                // them.
                if (shot == null) return;
                if (shot.getBitmap() == null || shot.getBitmap().isRecycled()) return;
                // The bitmap stays marked in use while it is read and passed on, and is unmarked
                // before the shot is released.
                shot.markInUse(true);
                long finalWidth = shot.getBitmap().getWidth();
                long finalHeight = shot.getBitmap().getHeight();
                Bitmap bitmapResult = shot.getBitmap();
                // Scale down to fit within the requested size, keeping the aspect ratio
                if (finalWidth > width || finalHeight > height) {
                    // The larger ratio decides the scale. A 2000x1000 frame into 1000x1000 gives
                    // widthRate 2.0 and heightRate 1.0, so the width becomes 1000 and the height
                    // 1000 / 2.0 = 500. An 800x1600 frame gives 0.8 and 1.6, so the result is
                    // 500x1000.
                    double widthRate = finalWidth * 1.0 / width;
                    double heightRate = 1.0 * finalHeight / height;
                    long scaledWidth = finalWidth <= width || !(widthRate >= heightRate)
                            ? (long) (finalWidth / heightRate) : width;
                    long scaledHeight = finalHeight <= height || !(heightRate >= widthRate)
                            ? (long) (finalHeight / widthRate) : height;
                    bitmapResult = Bitmap.createScaledBitmap(shot.getBitmap(), (int) scaledWidth, (int) scaledHeight, true);
                }
                // The listener has the bitmap only for the length of this call: a scaled copy is
                // recycled right afterwards, and the original goes back with the shot's release.
                IWebViewEventListener captureHandler = owner.webViewManager.getEventListener();
                if (captureHandler != null) {
                    captureHandler.onCaptureOneFrameImage(bitmapResult);
                }
                shot.markInUse(false);
                // Only a scaled copy is recycled here; the original bitmap belongs to the shot and
                // is freed through release.
                if (bitmapResult != shot.getBitmap() && !bitmapResult.isRecycled()) bitmapResult.recycle();
                shot.release();
            }, ShotType.LOOP, true);
        }

        /**
         * Stopping, releasing and nulling the instance means a second call finds nothing to stop;
         * the stored limits go back to zero either way.
         */
        void stopCapture() {
            if (screenShotInst != null) {
                screenShotInst.stop(true);
                screenShotInst.release(true);
                screenShotInst = null;
            }
            maxWidth = 0L;
            maxHeight = 0L;
        }
    }

    /**
     * Pairs an offline resource with the file path its loader is attached to; loadResource
     * consumes it.
     */
    public static class PageLoadRequest {
        private final OfflineResource resource;
        private final String path;

        public PageLoadRequest(OfflineResource resource, String path) {
            this.resource = resource;
            this.path = path;
        }

        public OfflineResource getResource() {
            return resource;
        }

        public String getPath() {
            return path;
        }
    }

    /**
     * Turns web commands received through the view model into web view, cookie, capture and
     * offline-load actions. Every field may be null, which is the state after release: web view
     * actions then do nothing, and cookie actions fall back to the default cookie manager.
     */
    private static class UniteWebCallback<F extends Fragment> implements IWebCommandHandler {

        @Nullable
        private F fragment;

        @Nullable
        private UniteWebViewModel viewModel;

        @Nullable
        private HostCallbacks callbacks;


        public UniteWebCallback(@Nullable F fragment,
                                @Nullable UniteWebViewModel viewModel,
                                @Nullable HostCallbacks callbacks) {
            this.fragment = fragment;
            this.viewModel = viewModel;
            this.callbacks = callbacks;
        }

        @Nullable
        private ZmJsClient getJsClient() {
            return callbacks != null ? callbacks.getJsClient() : null;
        }

        @Nullable
        private ZmSafeWebView getWebView() {
            return callbacks != null ? callbacks.getWebView() : null;
        }

        @Override
        public void navigate(ZmHybridProtos.NavigateParam navigateParam) {
            LogUtil.debug(TAG, "navigate");
            ZmSafeWebView webView = getWebView();
            if (webView != null) {
                // Binds the current web view to the wrapper before loading. Headers are passed
                // only when the map is non-empty; otherwise the single-argument loadUrl is used.
                attachWebView(webView);
                String url = navigateParam.getUrl();
                Map<String, String> additionalHttpHeaders = navigateParam.getHeaders().getHeadersMap();
                if (additionalHttpHeaders.isEmpty()) {
                    webView.loadUrl(url);
                } else {
                    webView.loadUrl(url, additionalHttpHeaders);
                }

            }
        }

        @Override
        public void navigateWithDomains(ZmHybridProtos.NavigateParamWithDomains navigateParamWithDomains) {
            LogUtil.debug(TAG, "navigateWithDomains");
            // The policy is stored before the load starts, so the first request of the new page is
            // already filtered by shouldInterceptRequest.
            notifyDomainPolicy(new IWebCommandHandler.DomainPolicy(navigateParamWithDomains.getDomainsList(),
                    navigateParamWithDomains.getIsAllowDomains()));
            ZmSafeWebView webView = getWebView();
            if (webView != null) {
                attachWebView(webView);
                String url = navigateParamWithDomains.getUrl();
                Map<String, String> additionalHttpHeaders = navigateParamWithDomains.getHeaders().getHeadersMap();
                if (additionalHttpHeaders.isEmpty()) {
                    webView.loadUrl(url);
                } else {
                    webView.loadUrl(url, additionalHttpHeaders);
                }
            }
        }

        @Override
        public void reload() {
            ZmSafeWebView webView = getWebView();
            if (webView != null) {
                webView.reload();
            }
        }

        @Override
        public void postJsMessage(String jsonString) {
            ZmSafeWebView webView = getWebView();
            JsMessage message = new JsMessage.Builder().setContent(jsonString).build();
            ZmJsClient jsClient = getJsClient();
            if (jsClient != null) {
                jsClient.sendMessage(webView, message);
            }
        }

        @Override
        public void clearCookies() {
            // With no callbacks the default cookie manager is used, otherwise the manager for this
            // web view's id, so cookies are kept per web view. The URL is the web view's current
            // one, or empty.
            if (callbacks == null) {
                HybridCookieManager.Companion.getDefault().clearCookies(getUrl());
            } else {
                HybridCookieManager.Companion.getInstance(callbacks.getWebViewId()).clearCookies(getUrl());
            }
        }

        @Override
        public void removeCookie(@Nullable String tag, @Nullable String name, @Nullable String value) {
            String url = getUrl();
            if (callbacks == null) {
                HybridCookieManager.Companion.getDefault().removeCookie(url, tag, name, value);
            } else {
                HybridCookieManager.Companion.getInstance(callbacks.getWebViewId()).removeCookie(url, tag, name, value);
            }
        }

        @Override
        public void setCookie(String key, String value, String domain, String path, boolean isSecure, boolean onlyForHttp) {
            String url = getUrl();
            if (callbacks == null) {
                HybridCookieManager.Companion.getDefault().setCookie(url, key, value, domain, path, isSecure, onlyForHttp);
            } else {
                HybridCookieManager.Companion.getInstance(callbacks.getWebViewId())
                        .setCookie(url, key, value, domain, path, isSecure, onlyForHttp);
            }
        }

        @Override
        public void handleToggle(String key, String value, boolean isSecure) {

        }

        @Override
        public void handleAction(String action, String arg1, String arg2) {

        }

        @Override
        public void handleList(String[] items) {

        }

        @Override
        public void stopScreenCapture() {
            // Asking for the helper creates it on first use, so a stop that comes before any start
            // can still build one.
            if (callbacks != null && callbacks.getScreenShotHelper() != null) {
                callbacks.getScreenShotHelper().stopCapture();
            }
        }

        @Override
        public void startScreenCapture(int frameRate, long maxWidth, long maxHeight) {
            if (callbacks != null && callbacks.getScreenShotHelper() != null) {
                // Width and height are upper bounds for every delivered frame, not an exact output
                // size.
                callbacks.getScreenShotHelper().startCapture(frameRate, maxWidth, maxHeight);
            }
        }

        @Override
        public void setBackgroundColor(int color) {
            WebView webView = getWebView();
            if (webView != null) {
                webView.setBackgroundColor(color);
            }
        }

        @Override
        public void loadLocalPath(ZmHybridProtos.LocalPathInfo localPath) {
            // Needs the fragment attached to an activity, otherwise nothing happens. The offline
            // app at the file path is prepared under the zoom_unite_offline_apps root; only on
            // success is the domain policy set and the page loaded, and a failure is just logged.
            if (fragment != null) {
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    OfflineResource resource = new OfflineAppBuilder(localPath.getFilePath(), localPath.getIndexFile())
                            .setReplaceOld(localPath.getReplaceOld())
                            .setZip(localPath.getIsZip()).setLocalDomain(localPath.getLocalDomain())
                            .setHomePath(localPath.getHomePath())
                            .setRootDir(activity, "zoom_unite_offline_apps").build()
                            .load(activity, localPath.getFilePath());
                    if (resource != null) {
                        notifyDomainPolicy(new IWebCommandHandler.DomainPolicy(localPath.getDomainsList(),
                                localPath.getIsAllowDomains()));
                        loadPageRequest(new PageLoadRequest(resource, localPath.getFilePath()));
                    } else {
                        LogUtil.error(TAG, "offline load local path failed");
                    }
                }
            }
        }

        public void observeViewModel() {
            if (fragment != null && viewModel != null) {
                // Domain policy, web view and reload events are tied to the fragment's lifecycle.
                viewModel.domainPolicyEvent.observeEvent(fragment, this::notifyDomainPolicy);
                viewModel.webViewEvent.observeEvent(fragment, this::attachWebView);
                viewModel.reloadEvent.observeEvent(fragment, event -> {
                    reload();
                });
                // The JS message observer is not tied to any lifecycle and is removed only in
                // release.
                viewModel.jsMessageEvent.observeForever(loadObserver);
            }
        }

        private void notifyDomainPolicy(@Nullable IWebCommandHandler.DomainPolicy domainPolicy) {
            if (callbacks != null) {
                callbacks.setDomainPolicy(domainPolicy);
            }
        }

        private void attachWebView(ZmSafeWebView webView) {
            if (callbacks != null) {
                callbacks.attachWebView(webView);
            }
        }

        private void loadPageRequest(@NonNull PageLoadRequest request) {
            if (callbacks != null) {
                callbacks.loadPage(request);
            }
        }

        private final Observer<String> loadObserver = new Observer<String>() {
            @Override
            public void onChanged(String message) {
                postJsMessage(message);
            }
        };

        @Override
        public String getUrl() {
            String url = "";
            ZmSafeWebView zmSafewebView = getWebView();
            if (zmSafewebView != null) {
                url = StringUtils.safeString(zmSafewebView.getUrl());
            }
            return url;
        }

        @Override
        public ZmHybridProtos.HttpsHeaders getHttpsHeaders() {
            return ZmHybridProtos.HttpsHeaders.newBuilder().build();
        }

        public void release() {
            // Removes the forever observer before dropping the view model, then releases the
            // cookie manager chosen the same way as in the cookie calls. Afterwards callbacks is
            // null, so web view actions do nothing.
            if (viewModel != null) {
                viewModel.jsMessageEvent.removeObserver(loadObserver);
            }
            fragment = null;
            viewModel = null;
            if (callbacks == null) {
                HybridCookieManager.Companion.getDefault().release();
            } else {
                HybridCookieManager.Companion.getInstance(callbacks.getWebViewId()).release();
                callbacks = null;
            }
        }
    }

    public UniteBaseLogic(@NonNull F fragment, @NonNull final IUniteHost host) {
        this.fragment = fragment;
        this.host = host;
        this.webViewManager = new WebViewWrapper(this);
    }

    public UniteBaseLogic(@NonNull final F fragment, @NonNull final IUniteHost host,
                          @NonNull final WebViewWrapper webViewManager) {
        this.fragment = fragment;
        this.host = host;
        this.webViewManager = webViewManager;
    }

    /**
     * Does nothing while the fragment has no activity.
     */
    protected void onActivityReady() {
        final FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            webViewManager.attachActivity(activity, false);
        }
    }

    @Override
    @NonNull
    public final ZmJsClient getJsClient() {
        if (jsClient == null) {
            jsClient = createJsClient();
        }
        return jsClient;
    }

    @Override
    @NonNull
    public BaseWebViewClient createWebViewClient() {
        return new DelegatingWebViewClient(this, host);
    }

    @Override
    public void onWebViewCreated(ZmSafeWebView webView) {
        this.host.onWebViewCreated(webView);
        registerCloseListener(webView);
    }

    /**
     * Module type used when the fragment arguments carry none.
     */
    protected int getModuleType() {
        return 0;
    }

    @NonNull
    public View createView(@NonNull final LayoutInflater inflater,
                           @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = host.onCreateView(inflater, container, savedInstanceState);
        initFromArguments();
        return view;
    }

    private void initFromArguments() {
        final Bundle arguments = fragment.getArguments();
        // A fragment without arguments gets no web view from this path.
        if (arguments != null) {
            createWebViewFromArgs(arguments);
        }
        if (this.webCallback != null) {
            this.webCallback.observeViewModel();
        }
    }

    protected void attachWebView(ZmSafeWebView webView) {
        webViewManager.bindWebView(webView);
    }

    /**
     * Builds the init parameters from the arguments and the subclass values. The module type
     * defaults to getModuleType and the instance name to empty; home URL, user agent suffix and
     * allowed domains are set only when non-empty.
     */
    private int createWebViewFromArgs(final Bundle args) {
        final int moduleType = args.getInt(ArgsBundle.MODULE_TYPE_KEY, getModuleType());
        final String instName = args.getString(ArgsBundle.INST_NAME_KEY, "");
        final ZmHybridProtos.UnifyWebViewInitPara.Builder builder = ZmHybridProtos.UnifyWebViewInitPara.newBuilder()
                .setUnifyWebViewAppType(moduleType).setInstName(instName);
        final String homeUrl = getHomeUrl();
        if (!StringUtils.isEmptyOrNull(homeUrl)) {
            builder.setHomeUrl(homeUrl);
        }
        final String userAgentSuffix = getUserAgentSuffix();
        if (!StringUtils.isEmptyOrNull(userAgentSuffix)) {
            builder.setUserAgentSuffix(userAgentSuffix);
        }
        final List<String> allowDomains = getAllowDomains();
        if (!ListUtils.isEmpty(allowDomains)) {
            builder.addAllAllowDomainList(allowDomains);
        }
        return webViewManager.createWebView(builder.build());
    }

    public void onPause() {
        webViewManager.onPause();
    }

    /**
     * The callback is released first, letting go of the forever JS message observer and the cookie
     * manager. Capture stops before the wrapper is destroyed, because every frame is handed to the
     * wrapper's listener. The thread context holder is cleared last.
     */
    public void onDestroy() {
        if (this.webCallback != null) {
            this.webCallback.release();
        }
        webViewManager.prepareDestroy();
        if (screenShotHelper != null) {
            screenShotHelper.stopCapture();
        }
        webViewManager.destroy();
        HybridThreadContext.getHolder().remove();
    }

    public ZmSafeWebView getWebView() {
        return webViewManager.getWebView();
    }

    @Override
    @NonNull
    public IDownloadHelper createDownloadHelper() {
        return new DownloadPathProvider(this);
    }

    public void onHide() {
        webViewManager.onHide();
    }

    public void onShow() {
        webViewManager.onShow();
    }

    /**
     * ViewModelProvider returns the same instance for this fragment on every call, so
     * bindViewModel, the web callback and getViewModelIfAdded share one view model.
     */
    protected final UniteWebViewModel getViewModel() {
        return new ViewModelProvider(fragment).get(UniteWebViewModel.class);
    }

    /**
     * Returns null instead of asking a fragment that is not added for its view model.
     */
    protected final UniteWebViewModel getViewModelIfAdded() {
        if (!fragment.isAdded()) {
            return null;
        }
        return getViewModel();
    }

    /**
     * Creates the web callback, whose HostCallbacks forward to this logic and build the screenshot
     * helper on first use. The callback becomes the view model's command handler, and then the
     * wrapper is initialized and given the view model. savedInstanceState is not read.
     */
    public void bindViewModel(@Nullable Bundle savedInstanceState) {
        UniteWebViewModel viewModel = getViewModel();

        webCallback = new UniteWebCallback<>(fragment, viewModel, new HostCallbacks() {
            @Override
            public void setDomainPolicy(@Nullable IWebCommandHandler.DomainPolicy domainPolicy) {
                UniteBaseLogic.this.domainPolicy = domainPolicy;
            }

            @Nullable
            @Override
            public ZmJsClient getJsClient() {
                return UniteBaseLogic.this.getJsClient();
            }

            @Nullable
            @Override
            public ScreenShotHelper getScreenShotHelper() {
                if (screenShotHelper == null) {
                    screenShotHelper = createScreenShotHelper();
                }
                return screenShotHelper;
            }

            @Nullable
            @Override
            public ZmSafeWebView getWebView() {
                return UniteBaseLogic.this.getWebView();
            }

            @Nullable
            @Override
            public String getWebViewId() {
                return UniteBaseLogic.this.getWebViewId();
            }

            @Override
            public void attachWebView(ZmSafeWebView webView) {
                UniteBaseLogic.this.attachWebView(webView);
            }

            @Override
            public void loadPage(PageLoadRequest request) {
                UniteBaseLogic.this.loadResource(request);
            }
        });
        viewModel.setCommandHandler(webCallback);
        webViewManager.init();
        webViewManager.setViewModel(viewModel);
    }

    protected void loadResource(@NonNull PageLoadRequest request) {
        // Binds the web view, attaches the resource's loader to the request path on that web view,
        // updates the JS client's URL filter with no list, and then loads the resource's URL.
        // Nothing happens when there is no web view.
        final ZmSafeWebView webView = webViewManager.getWebView();
        if (webView != null) {
            attachWebView(webView);
            request.resource.getLoader().attach(request.path, webView, true);
            getJsClient().getUrlFilter().update(null, false);
            webView.loadUrl(request.resource.getUrl());
        }
    }

    public void onVisibilityChanged(boolean show) {
        if (show) {
            webViewManager.onShow();
        } else {
            webViewManager.onHide();
        }
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        webViewManager.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        webViewManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public WebViewWrapper.JsHandleResult handleJsRequest(@NonNull ZmJsRequest jsRequest) {
        // By default every request is reported as not handled, with no result.
        return new WebViewWrapper.JsHandleResult(false, null);
    }

    private void registerCloseListener(ZmSafeWebView webView) {
        // Listens on the fragment-scoped JsEventViewModel for the close-webview event. The
        // observer is keyed by this web view's id, or by "all" when no web view is given, and it
        // dismisses the host.
        JsEventViewModel viewModel = new ViewModelProvider(fragment).get(JsEventViewModel.class);
        String key = webView == null ? "all" : webView.getWebViewId();
        viewModel.getEvent(UniteJsApiRegister.CLOSE_WEBVIEW)
                .observeEvent(fragment, new WebViewIdObserver(key, v -> host.dismiss()));
    }

    public abstract String getHomeUrl();

    @Nullable
    public abstract List<String> getAllowDomains();

    @Nullable
    public abstract String getUserAgentSuffix();

    public abstract ZmJsClient createJsClient();

    @Nullable
    public abstract ScreenShotHelper createScreenShotHelper();

    public abstract void onLoad();

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void close() {
        host.dismiss();
    }

    public static class DownloadPathProvider implements IDownloadHelper {
        /**
         * Download locations are derived from the app data path and the logic's web view id.
         */
        protected final IUniteLogic logic;

        public DownloadPathProvider(IUniteLogic logic) {
            this.logic = logic;
        }

        @Override
        public String getDefaultDownloadPath() {
            // Builds <data path>/<web view id>/download, so data path D and id abc give
            // D/abc/download. Returns an empty string when the data path is null or empty.
            String path = AppStoragePaths.getDataPath(AppContextHolder.getAppContext(), true, true);
            String downloadPath = "";
            if (path != null && !"".equals(path)) {
                downloadPath = StringBuilderFactory.create(path).append(File.separator)
                        .append(logic.getWebViewId()).append(File.separator).append("download").toString();
            }
            return downloadPath;
        }

        @Override
        public String getTranslateFullPath(final String fileName) {
            // Returns the absolute path of fileName inside the download folder only if that file
            // already exists. Otherwise, or when there is no download folder, it returns an empty
            // string.
            String downloadPath = getDefaultDownloadPath();
            if ("".equals(downloadPath)) {
                return "";
            }
            downloadPath = new File(downloadPath, fileName).getAbsolutePath();
            File newFile = new File(downloadPath);
            if (newFile.exists()) {
                return downloadPath;
            }
            return "";
        }
    }

    /**
     * Tells the host about page start, page finish and progress before anything else. Each
     * callback then goes to the base class's delegate when useDelegate is set and a delegate
     * exists, and to the default handling otherwise.
     */
    public static class DelegatingWebViewClient extends BaseWebViewClient {
        protected boolean useDelegate = true;

        protected final IUniteHost host;
        protected final UniteBaseLogic<?> owner;

        protected DelegatingWebViewClient(UniteBaseLogic<?> owner, final IUniteHost host) {
            this(owner, host, true);
        }

        protected DelegatingWebViewClient(UniteBaseLogic<?> owner, final IUniteHost host,
                                          boolean useDelegate) {
            this.host = host;
            this.owner = owner;
            this.useDelegate = useDelegate;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            host.onPageStarted(view, url, favicon);
            if (useDelegate && delegate != null) {
                delegate.onPageStarted(view, url, favicon);
            } else {
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            host.onPageFinished(view, url);
            if (useDelegate && delegate != null) {
                delegate.onPageFinished(view, url);
            } else {
                super.onPageFinished(view, url);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // With no policy, or a policy that allows everything, requests go to the default
            // handling.
            if (owner.domainPolicy != null) {
                if (owner.domainPolicy.isAllowAll()) {
                    return super.shouldInterceptRequest(view, request);
                }
                Uri uri = request.getUrl();
                String authority = uri.getHost();
                boolean contains = false;
                for (String domain : owner.domainPolicy.getDomains()) {
                    // "*.host" entries match any host ending with ".host"
                    int wildcardIndex = domain.indexOf("*.");
                    if (wildcardIndex != -1) {
                        // Everything from the dot onward is matched as a suffix: "*.example.com"
                        // gives ".example.com", so "a.example.com" matches but "example.com"
                        // itself does not. Entries without "*." must equal the host exactly, and a
                        // request with no host never matches.
                        String subDomain = domain.substring(wildcardIndex + 1);
                        if (authority != null && authority.endsWith(subDomain)) {
                            contains = true;
                            break;
                        }
                    } else if (domain.equals(authority)) {
                        contains = true;
                        break;
                    }
                }
                // An allow list blocks hosts that did not match, and a block list blocks hosts
                // that did. For example, an allow list with no match gives true != false, so the
                // request is blocked.
                if (owner.domainPolicy.isAllowList() != contains) {
                    return IWebCommandHandler.DomainPolicy.createBlockedResponse();
                }
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (useDelegate && delegate != null) {
                delegate.onReceivedError(view, request, error);
            } else {
                super.onReceivedError(view, request, error);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (useDelegate && delegate != null) {
                delegate.onReceivedHttpError(view, request, errorResponse);
            } else {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (useDelegate && delegate != null) {
                delegate.onReceivedSslError(view, handler, error);
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // When the host handles the crash, the wrapper's listener is told along with the URL,
            // onLoad runs and true is returned. Otherwise the delegate decides even when
            // useDelegate is off, and without a delegate false is returned.
            final boolean hostHandled = host.onRenderProcessGone(view, detail);
            if (hostHandled) {
                IWebViewEventListener listener = owner.webViewManager.getEventListener();
                if (listener != null) {
                    listener.onBrowserCrashed(7, view.getUrl());
                }
                owner.onLoad();
                return hostHandled;
            } else if (delegate != null) {
                return delegate.onRenderProcessGone(view, detail);
            }
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The host is not consulted here; when delegating, the delegate's decision is returned
            // as is.
            if (useDelegate && delegate != null) {
                return delegate.shouldOverrideUrlLoading(view, request);
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            host.onProgressChanged(view, newProgress);
            if (useDelegate && delegate != null) {
                delegate.onProgressChanged(view, newProgress);
            } else {
                super.onProgressChanged(view, newProgress);
            }
        }
    }
}
