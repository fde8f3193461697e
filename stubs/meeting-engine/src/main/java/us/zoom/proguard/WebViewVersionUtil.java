/* Stand-in (web-view bridge): the version of the system WebView package. */
package us.zoom.proguard;

import android.content.pm.PackageInfo;
import android.webkit.WebView;

public class WebViewVersionUtil {
    public static String getVersion() {
        PackageInfo info = WebView.getCurrentWebViewPackage();
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}
