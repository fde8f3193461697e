/* Stand-in (shared UI): an alert dialog and its builder (title, message, two buttons). */
package us.zoom.proguard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ZMAlertDialog extends AlertDialog {
    protected ZMAlertDialog(Context context) { super(context); }

    public static class Builder {
        private final Context context;
        private int title;
        private int message;
        private boolean cancelable = true;
        private int positive;
        private DialogInterface.OnClickListener positiveListener;
        private int negative;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) { this.context = context; }

        public Builder setTitle(int title) { this.title = title; return this; }
        public Builder setMessage(int message) { this.message = message; return this; }
        public Builder setCancelable(boolean cancelable) { this.cancelable = cancelable; return this; }
        public Builder setVerticalOptionStyle(boolean vertical) { return this; }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            positive = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            negative = text;
            negativeListener = listener;
            return this;
        }

        public ZMAlertDialog create() {
            ZMAlertDialog dialog = new ZMAlertDialog(context);
            if (title != 0) dialog.setTitle(title);
            if (message != 0) dialog.setMessage(context.getString(message));
            if (positive != 0) dialog.setButton(BUTTON_POSITIVE, context.getString(positive), positiveListener);
            if (negative != 0) dialog.setButton(BUTTON_NEGATIVE, context.getString(negative), negativeListener);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
