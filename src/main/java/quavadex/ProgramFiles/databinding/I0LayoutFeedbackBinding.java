/*
 * Binds the i0_layout_feedback layout and exposes three parts: a nested LibMemberinfoBinding, a
 * SwipeRefreshLayout and a LinearLayout. Either inflate overload inflates the resource and passes
 * the root to bind. bind resolves the three ids in order, builds the nested binding as soon as its
 * view is found, and throws naming the first absent id. All fields are final and set once by the
 * private constructor.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class I0LayoutFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding over the view at R.id.MemberInfo, not that view itself.
   */
  @NonNull
  public final LibMemberinfoBinding MemberInfo;

  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final LinearLayout feedbackLayout;

  private I0LayoutFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull LibMemberinfoBinding MemberInfo,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout,
      @NonNull LinearLayout feedbackLayout) {
    this.rootView = rootView;
    this.MemberInfo = MemberInfo;
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.feedbackLayout = feedbackLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static I0LayoutFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static I0LayoutFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens separately, so the parent can supply layout params without being changed;
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.i0_layout_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static I0LayoutFeedbackBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.MemberInfo;
      View MemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (MemberInfo == null) {
        break missingId;
      }
      // This runs before the remaining two ids are looked up, so the nested bind happens even if a
      // later lookup then fails.
      LibMemberinfoBinding binding_MemberInfo = LibMemberinfoBinding.bind(MemberInfo);

      id = R.id.activity_main_swipe_refresh_layout;
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityMainSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.feedback_layout;
      @NonNull LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, or a ClassCastException is
      // thrown.
      return new I0LayoutFeedbackBinding((RelativeLayout) rootView, binding_MemberInfo,
          activityMainSwipeRefreshLayout, feedbackLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
