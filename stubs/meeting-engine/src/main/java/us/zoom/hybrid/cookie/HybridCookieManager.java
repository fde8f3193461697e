/* Stand-in (web-view bridge): cookies of the web views, the default one or one per web view id. */
package us.zoom.hybrid.cookie;

import android.webkit.CookieManager;
import java.util.HashMap;
import java.util.Map;

public class HybridCookieManager {
    public static final Companion Companion = new Companion();
    private static final Map<String, HybridCookieManager> INSTANCES = new HashMap<>();
    private static final HybridCookieManager DEFAULT = new HybridCookieManager();

    public static class Companion {
        public HybridCookieManager getDefault() { return DEFAULT; }

        public HybridCookieManager getInstance(String webViewId) {
            synchronized (INSTANCES) {
                HybridCookieManager m = INSTANCES.get(webViewId);
                if (m == null) {
                    m = new HybridCookieManager();
                    INSTANCES.put(webViewId, m);
                }
                return m;
            }
        }
    }

    public void setCookie(String url, String key, String value, String domain, String path, boolean isSecure, boolean onlyForHttp) {
        StringBuilder cookie = new StringBuilder(key).append('=').append(value);
        if (domain != null) cookie.append("; Domain=").append(domain);
        if (path != null) cookie.append("; Path=").append(path);
        if (isSecure) cookie.append("; Secure");
        if (onlyForHttp) cookie.append("; HttpOnly");
        CookieManager.getInstance().setCookie(url, cookie.toString());
    }

    public void removeCookie(String url, String tag, String name, String value) {
        CookieManager.getInstance().setCookie(url, name + "=; Max-Age=0");
    }

    public void clearCookies(String url) {
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies == null) return;
        for (String c : cookies.split(";")) {
            String name = c.split("=", 2)[0].trim();
            if (!name.isEmpty()) CookieManager.getInstance().setCookie(url, name + "=; Max-Age=0");
        }
    }

    public void release() { CookieManager.getInstance().flush(); }
}
