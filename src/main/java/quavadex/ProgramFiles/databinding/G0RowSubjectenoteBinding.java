/*
 * Gives typed access to the two text views of the g0_row_subjectenote layout, whose root must be a
 * LinearLayout; inflating always goes through bind, which looks up title then txtNoDataMsg and
 * throws naming the first one absent.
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

public final class G0RowSubjectenoteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView txtNoDataMsg;

    private G0RowSubjectenoteBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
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
    public static G0RowSubjectenoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static G0RowSubjectenoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent for layout parameters only; attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.g0_row_subjectenote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static G0RowSubjectenoteBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id for the error below.
        int id;
        // Because title is checked first, a row missing both views reports only title.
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

            // Casting to LinearLayout fails with ClassCastException if the root element is another
            // type, even when both children exist.
            return new G0RowSubjectenoteBinding((LinearLayout) rootView, title, txtNoDataMsg);
        }
        // id still holds the id whose lookup returned null, so the message names that view, for
        // example a name ending in :id/txtNoDataMsg when only that one is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
