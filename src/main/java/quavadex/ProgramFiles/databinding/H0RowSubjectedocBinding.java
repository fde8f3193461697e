/*
 * Holds typed references to the title and txtNoDataMsg text views of the h0_row_subjectedoc
 * layout, whose root must be a LinearLayout. Inflating builds the tree and delegates to bind,
 * which either returns the holder or throws naming the first absent view.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class H0RowSubjectedocBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView txtNoDataMsg;

    private H0RowSubjectedocBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
            @NonNull TextView txtNoDataMsg) {
        this.rootView = rootView;
        this.title = title;
        this.txtNoDataMsg = txtNoDataMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static H0RowSubjectedocBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static H0RowSubjectedocBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when present, only shapes the layout parameters; addView below requires a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.h0_row_subjectedoc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static H0RowSubjectedocBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id for the error below.
        int id;
        // title is looked up before txtNoDataMsg, so a row missing both reports title.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.txtNoDataMsg;
            TextView txtNoDataMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtNoDataMsg == null) {
                break missingId;
            }

            // The LinearLayout cast throws ClassCastException for any other root type, even with
            // both children present.
            return new H0RowSubjectedocBinding((LinearLayout) rootView, title, txtNoDataMsg);
        }
        // Example: title found, txtNoDataMsg absent, so id is R.id.txtNoDataMsg and the message
        // ends in :id/txtNoDataMsg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
