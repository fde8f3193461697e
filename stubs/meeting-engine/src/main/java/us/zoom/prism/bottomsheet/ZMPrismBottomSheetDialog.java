/* Stand-in (UI kit): the bottom-sheet dialog base. */
package us.zoom.prism.bottomsheet;

import android.app.Dialog;
import android.content.Context;

public class ZMPrismBottomSheetDialog extends Dialog {
    public ZMPrismBottomSheetDialog(Context context) { super(context); }
}
