/*
 * Binds the m0_row_subjectassignment layout, a LinearLayout root with two required TextViews,
 * title and txtNoDataMsg. inflate produces the views and passes the root to bind, which resolves
 * both children and throws NullPointerException naming the first one it cannot find.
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

public final class M0RowSubjectassignmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtNoDataMsg;

  private M0RowSubjectassignmentBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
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
  public static M0RowSubjectassignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static M0RowSubjectassignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true with a null parent, the addView call below throws
    // NullPointerException; with attachToParent false a null parent is accepted.
    View root = inflater.inflate(R.layout.m0_row_subjectassignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static M0RowSubjectassignmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // title is checked first, so a row lacking both views reports title, not txtNoDataMsg.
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

      // The root cast happens after both lookups, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new M0RowSubjectassignmentBinding((LinearLayout) rootView, title, txtNoDataMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if title is found but txtNoDataMsg is not, id holds R.id.txtNoDataMsg and the
    // message ends with its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
