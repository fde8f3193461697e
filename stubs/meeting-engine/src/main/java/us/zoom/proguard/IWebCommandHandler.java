/* Stand-in (web-view bridge): commands the engine sends to a web view, and the domain policy it sets. */
package us.zoom.proguard;

import android.webkit.WebResourceResponse;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import us.zoom.hybrid.protos.ZmHybridProtos;

public interface IWebCommandHandler {
    void navigate(ZmHybridProtos.NavigateParam navigateParam);
    void navigateWithDomains(ZmHybridProtos.NavigateParamWithDomains navigateParamWithDomains);
    void reload();
    void postJsMessage(String jsonString);
    void clearCookies();
    void removeCookie(String tag, String name, String value);
    void setCookie(String key, String value, String domain, String path, boolean isSecure, boolean onlyForHttp);
    void handleToggle(String key, String value, boolean isSecure);
    void handleAction(String action, String arg1, String arg2);
    void handleList(String[] items);
    void stopScreenCapture();
    void startScreenCapture(int frameRate, long maxWidth, long maxHeight);
    void setBackgroundColor(int color);
    void loadLocalPath(ZmHybridProtos.LocalPathInfo localPath);
    String getUrl();
    ZmHybridProtos.HttpsHeaders getHttpsHeaders();

    /**
     * The domains a web view may (allow list) or may not (block list) load from. An allow list
     * holding "*", or an empty block list, lets everything through.
     */
    class DomainPolicy {
        private final List<String> domains;
        private final boolean allowList;

        public DomainPolicy(List<String> domains, boolean isAllowList) {
            this.domains = domains == null ? Collections.emptyList() : new ArrayList<>(domains);
            this.allowList = isAllowList;
        }

        public boolean isAllowAll() { return allowList ? domains.contains("*") : domains.isEmpty(); }

        public Iterable<String> getDomains() { return domains; }

        public boolean isAllowList() { return allowList; }

        public static WebResourceResponse createBlockedResponse() {
            return new WebResourceResponse("text/plain", "utf-8", 403, "Forbidden", Collections.emptyMap(),
                    new ByteArrayInputStream(new byte[0]));
        }
    }
}
