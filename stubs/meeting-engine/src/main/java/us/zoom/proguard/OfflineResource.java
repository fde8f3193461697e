/* Stand-in (web-view bridge): an offline app's page and the loader that serves its files. */
package us.zoom.proguard;

import java.io.File;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

public class OfflineResource {
    private final File index;

    OfflineResource(File index) { this.index = index; }

    public Loader getLoader() { return new Loader(); }

    public String getUrl() { return "file://" + index.getAbsolutePath(); }

    public static class Loader {
        public void attach(String path, ZmSafeWebView webView, boolean allowFileAccess) {
            webView.getSettings().setAllowFileAccess(allowFileAccess);
        }
    }
}
