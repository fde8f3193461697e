/* Stand-in (UI kit): the alert dialog a PrismAlertDialogBuilder creates. */
package us.zoom.prism.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class PrismAlertDialog extends AlertDialog implements PrismDialogInterface {
    protected PrismAlertDialog(Context context) { super(context); }
}
