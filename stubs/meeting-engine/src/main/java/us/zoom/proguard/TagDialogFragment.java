/* Stand-in (shared UI): a message dialog fragment added under a tag; base of the client's small dialogs. */
package us.zoom.proguard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class TagDialogFragment extends DialogFragment {
    static final String ARG_TITLE = "title";
    static final String ARG_MESSAGE = "message";

    protected static <T extends TagDialogFragment> T withText(T dialog, String title, String message) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    /** A plain message dialog. */
    public static TagDialogFragment newMessage(String title, String message) { return withText(new TagDialogFragment(), title, message); }

    public void showIn(FragmentManager fm) { show(fm, getClass().getName()); }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        return new AlertDialog.Builder(requireContext()).setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_MESSAGE)).setPositiveButton(android.R.string.ok, null).create();
    }
}
