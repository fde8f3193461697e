/* Stand-in (UI kit): a prism dialog and its listeners. */
package us.zoom.prism.dialog;

import android.view.KeyEvent;

public interface PrismDialogInterface {
    void dismiss();

    interface OnClickListener { void onClick(PrismDialogInterface dialog, int which); }
    interface OnMultiChoiceClickListener { void onClick(PrismDialogInterface dialog, int which, boolean isChecked); }
    interface OnCancelListener { void onCancel(PrismDialogInterface dialog); }
    interface OnDismissListener { void onDismiss(PrismDialogInterface dialog); }
    interface OnKeyListener { boolean onKey(PrismDialogInterface dialog, int keyCode, KeyEvent event); }
}
