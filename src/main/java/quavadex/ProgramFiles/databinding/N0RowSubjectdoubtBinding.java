/*
 * Binds the n0_row_subjectdoubt layout, a LinearLayout root with two TextViews, to typed fields.
 * Both inflate overloads end in bind, which returns an instance only when every required view is
 * found.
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

public final class N0RowSubjectdoubtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtNoDataMsg;

  private N0RowSubjectdoubtBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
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
  public static N0RowSubjectdoubtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static N0RowSubjectdoubtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and attaching is done by the addView below. With
    // attachToParent true and a null parent, that addView throws NullPointerException.
    View root = inflater.inflate(R.layout.n0_row_subjectdoubt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static N0RowSubjectdoubtBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID just tried, so a break leaves it naming the view that was not found. For
    // example, with title present and txtNoDataMsg absent, the exception reports txtNoDataMsg's
    // resource name.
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

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new N0RowSubjectdoubtBinding((LinearLayout) rootView, title, txtNoDataMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
