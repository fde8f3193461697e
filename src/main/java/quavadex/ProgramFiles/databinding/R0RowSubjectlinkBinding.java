/*
 * Binds r0_row_subjectlink, a LinearLayout holding two TextViews. inflate creates the view tree
 * and bind looks up both TextViews, so any binding it returns has both set.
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

public final class R0RowSubjectlinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtNoDataMsg;

  /**
   * The constructor is private, so bind is the only way to build an instance.
   */
  private R0RowSubjectlinkBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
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
  public static R0RowSubjectlinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static R0RowSubjectlinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false fixes layout params for parent without attaching the root; the
    // flag then decides whether addView runs.
    View root = inflater.inflate(R.layout.r0_row_subjectlink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * title is looked up before txtNoDataMsg, so if both are absent the error reports title.
   */
  @NonNull
  public static R0RowSubjectlinkBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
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

      // The cast requires the row layout's root to be a LinearLayout, or a ClassCastException is
      // thrown.
      return new R0RowSubjectlinkBinding((LinearLayout) rootView, title, txtNoDataMsg);
    }
    // The resource name makes the message readable, for example ending in id/txtNoDataMsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
