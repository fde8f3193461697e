/*
 * Binds the u0_row_subjectomr layout, a LinearLayout root with two text views, title and
 * txtNoDataMsg. inflate builds the tree and calls bind, which checks title and then txtNoDataMsg.
 * It returns a complete instance or throws naming the first missing id.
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

public final class U0RowSubjectomrBinding implements ViewBinding {
  /**
   * Private root, exposed by getRoot as a LinearLayout, the type bind casts to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtNoDataMsg;

  private U0RowSubjectomrBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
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
  public static U0RowSubjectomrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static U0RowSubjectomrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attach is false here; attachToParent true then
    // calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.u0_row_subjectomr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static U0RowSubjectomrBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so the message after a break names that view; title is checked
    // first, so it is reported first when both are absent.
    int id;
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

      // Reached only when both lookups succeed; the cast fails with ClassCastException for a root
      // that is not a LinearLayout.
      return new U0RowSubjectomrBinding((LinearLayout) rootView, title, txtNoDataMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
