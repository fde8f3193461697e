/*
 * Binds the i1_layout_feedbackquestion layout, which has a RelativeLayout root. It exposes a
 * StickyListHeadersListView from the stickylistheaders library and a submit Button. The inflate
 * overloads build the tree and hand its root to bind. bind requires both ids to be present and
 * otherwise throws naming the first one absent, checking sticky_listView before submit_btn.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class I1LayoutFeedbackquestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the library's list view, so the layout must declare that class at this id, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final StickyListHeadersListView stickyListView;

  @NonNull
  public final Button submitBtn;

  private I1LayoutFeedbackquestionBinding(@NonNull RelativeLayout rootView,
      @NonNull StickyListHeadersListView stickyListView, @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.stickyListView = stickyListView;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static I1LayoutFeedbackquestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static I1LayoutFeedbackquestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed here only contributes layout params; addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.i1_layout_feedbackquestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static I1LayoutFeedbackquestionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.sticky_listView;
      @NonNull StickyListHeadersListView stickyListView = ViewBindings.findChildViewById(rootView, id);
      if (stickyListView == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      @NonNull Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      return new I1LayoutFeedbackquestionBinding((RelativeLayout) rootView, stickyListView,
          submitBtn);
    }
    // The message gives the missing view's resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
