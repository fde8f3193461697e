/* Stand-in (app shell): opens a link from an activity or a fragment. */
package us.zoom.proguard;

import androidx.fragment.app.Fragment;
import us.zoom.uicommon.activity.ZMActivity;

public class UrlOpener {
    public static void open(ZMActivity activity, String url, String linkText) { BrowserUtils.openUrl(activity, url); }
    public static void open(Fragment fragment, String url, String linkText) {
        if (fragment.getContext() != null) BrowserUtils.openUrl(fragment.getContext(), url);
    }
}
