/* Stand-in (shared UI): inflates layouts (the real one caches pre-inflated views). */
package us.zoom.asyncview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewCacheManager {
    public static final Companion Companion = new Companion();
    private static final ViewCacheManager INSTANCE = new ViewCacheManager();

    public static class Companion {
        public ViewCacheManager getInstance() { return INSTANCE; }
    }

    public View inflate(LayoutInflater inflater, ViewGroup container, int layoutRes) {
        return inflater.inflate(layoutRes, container, false);
    }
}
