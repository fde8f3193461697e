/* Stand-in (shared UI): click on a context-menu row. */
package us.zoom.proguard;

import android.view.View;

public interface ContextMenuClickListener {
    void onContextMenuClick(View view, int which);
}
