/* Stand-in (shared UI): the second alert dialog of the client (same form as ZMAlertDialog). */
package us.zoom.proguard;

import android.content.Context;

public class ZmAlertDialog extends ZMAlertDialog {
    protected ZmAlertDialog(Context context) { super(context); }

    public static class Builder extends ZMAlertDialog.Builder {
        public Builder(Context context) { super(context); }
    }
}
