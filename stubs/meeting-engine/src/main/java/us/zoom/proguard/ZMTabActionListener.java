/* Stand-in (shared UI): tab action callback. */
package us.zoom.proguard;

import us.zoom.business.tab.ZMTabAction;

public interface ZMTabActionListener {
    boolean onZMTabHandleTabAction(ZMTabAction action, TabActionContext context);
}
