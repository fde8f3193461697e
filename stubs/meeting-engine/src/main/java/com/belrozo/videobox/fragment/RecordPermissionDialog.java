/* Stand-in (meeting UI): explains why the microphone is needed; Allow or Deny goes to the callback. */
package com.belrozo.videobox.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import us.zoom.uicommon.activity.ZMActivity;

public class RecordPermissionDialog extends DialogFragment {
    private String message;
    private Callback callback;

    public interface Callback {
        void onAllowed();
        void onDenied();
    }

    public static void show(ZMActivity activity, String message, Callback callback) {
        RecordPermissionDialog dialog = new RecordPermissionDialog();
        dialog.message = message;
        dialog.callback = callback;
        dialog.show(activity.getSupportFragmentManager(), RecordPermissionDialog.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, w) -> callback.onAllowed())
                .setNegativeButton(android.R.string.cancel, (d, w) -> callback.onDenied()).create();
    }
}
