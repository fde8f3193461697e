/*
 * Gives typed access to the seven text views of the g1_row_enote layout, whose root must be a
 * LinearLayout. Each inflate overload produces the view tree and passes it to bind. bind checks
 * the children in a fixed order and builds the immutable holder only if all are present; otherwise
 * it throws a NullPointerException naming the first missing id. Callers read the fields directly,
 * and they are never reassigned.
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

public final class G1RowEnoteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView Category;

    @NonNull
    public final TextView attDate;

    @NonNull
    public final TextView lgndLeft;

    @NonNull
    public final TextView lgndRight;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView ttlDate;

    @NonNull
    public final TextView txtNoDataMsg;

    /**
     * Private so instances exist only after bind has confirmed all seven views.
     */
    private G1RowEnoteBinding(@NonNull LinearLayout rootView, @NonNull TextView Category,
            @NonNull TextView attDate, @NonNull TextView lgndLeft, @NonNull TextView lgndRight,
            @NonNull TextView title, @NonNull TextView ttlDate, @NonNull TextView txtNoDataMsg) {
        this.rootView = rootView;
        this.Category = Category;
        this.attDate = attDate;
        this.lgndLeft = lgndLeft;
        this.lgndRight = lgndRight;
        this.title = title;
        this.ttlDate = ttlDate;
        this.txtNoDataMsg = txtNoDataMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static G1RowEnoteBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row is detached and its root layout parameters are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static G1RowEnoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to produce layout parameters here; attaching is done by addView
        // below, which throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.g1_row_enote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static G1RowEnoteBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id for the error below.
        int id;
        // Order matters for error reporting: Category is checked first and txtNoDataMsg last, so a
        // row lacking both reports Category.
        missingId: {
            id = R.id.Category;
            TextView Category = ViewBindings.findChildViewById(rootView, id);
            if (Category == null) {
                break missingId;
            }

            id = R.id.attDate;
            TextView attDate = ViewBindings.findChildViewById(rootView, id);
            if (attDate == null) {
                break missingId;
            }

            id = R.id.lgndLeft;
            TextView lgndLeft = ViewBindings.findChildViewById(rootView, id);
            if (lgndLeft == null) {
                break missingId;
            }

            id = R.id.lgndRight;
            TextView lgndRight = ViewBindings.findChildViewById(rootView, id);
            if (lgndRight == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.ttlDate;
            TextView ttlDate = ViewBindings.findChildViewById(rootView, id);
            if (ttlDate == null) {
                break missingId;
            }

            id = R.id.txtNoDataMsg;
            TextView txtNoDataMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtNoDataMsg == null) {
                break missingId;
            }

            // The root cast is outside the missing-id path: a root that is not a LinearLayout
            // throws ClassCastException after all seven lookups.
            return new G1RowEnoteBinding((LinearLayout) rootView, Category, attDate, lgndLeft,
                    lgndRight, title, ttlDate, txtNoDataMsg);
        }
        // Example: with only ttlDate absent, five lookups pass, id is R.id.ttlDate when the sixth
        // returns null, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
