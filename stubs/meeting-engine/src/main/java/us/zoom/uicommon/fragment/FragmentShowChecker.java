/* Stand-in (app shell): whether a fragment may be shown under a tag now. */
package us.zoom.uicommon.fragment;

import androidx.fragment.app.FragmentManager;

public class FragmentShowChecker {
    public static boolean shouldShow(FragmentManager fm, String tag, Object args) {
        return fm != null && !fm.isStateSaved() && fm.findFragmentByTag(tag) == null;
    }
}
