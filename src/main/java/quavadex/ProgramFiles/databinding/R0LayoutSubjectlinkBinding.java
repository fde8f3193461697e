/*
 * Binds the r0_layout_subjectlink screen layout, whose root is a RelativeLayout. inflate builds
 * the view tree and hands the root to bind. bind resolves seven children in a fixed order and
 * stops at the first one that is absent. Two of these children, MemberInfo and actLine, are roots
 * of included layouts, and each is wrapped in its own binding class. Callers therefore reach the
 * inner views of those layouts through the nested bindings, while the ListView,
 * SwipeRefreshLayout, header LinearLayout, plain View and TextView are exposed directly.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class R0LayoutSubjectlinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding, not a View; the included layout's root view is reached through that
   * binding's getRoot.
   */
  @NonNull
  public final LibMemberinfoBinding MemberInfo;

  @NonNull
  public final ListView R0SubjectLinkListView;

  @NonNull
  public final LibActionbarlineBinding actLine;

  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final LinearLayout subjectHdr;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView txtSubNM;

  /**
   * Parameter order matches the positional call at the end of bind; reordering one side requires
   * reordering the other.
   */
  private R0LayoutSubjectlinkBinding(@NonNull RelativeLayout rootView,
      @NonNull LibMemberinfoBinding MemberInfo, @NonNull ListView R0SubjectLinkListView,
      @NonNull LibActionbarlineBinding actLine,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout,
      @NonNull LinearLayout subjectHdr, @NonNull View topView, @NonNull TextView txtSubNM) {
    this.rootView = rootView;
    this.MemberInfo = MemberInfo;
    this.R0SubjectLinkListView = R0SubjectLinkListView;
    this.actLine = actLine;
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.subjectHdr = subjectHdr;
    this.topView = topView;
    this.txtSubNM = txtSubNM;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static R0LayoutSubjectlinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static R0LayoutSubjectlinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only to build layout params; whether the root joins parent is
    // decided by the flag below.
    View root = inflater.inflate(R.layout.r0_layout_subjectlink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters for error reporting: MemberInfo is tried first and txtSubNM last, and id keeps
   * whichever lookup failed first.
   */
  @NonNull
  public static R0LayoutSubjectlinkBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.MemberInfo;
      View MemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (MemberInfo == null) {
        break missingId;
      }
      // The nested bind is called as soon as the included root is found, so it runs before the
      // remaining ids of this layout are checked.
      LibMemberinfoBinding binding_MemberInfo = LibMemberinfoBinding.bind(MemberInfo);

      id = R.id.R0SubjectLinkListView;
      ListView R0SubjectLinkListView = ViewBindings.findChildViewById(rootView, id);
      if (R0SubjectLinkListView == null) {
        break missingId;
      }

      id = R.id.actLine;
      View actLine = ViewBindings.findChildViewById(rootView, id);
      if (actLine == null) {
        break missingId;
      }
      // This follows the MemberInfo pattern: the found view goes to LibActionbarlineBinding.bind,
      // and only the nested binding is kept.
      LibActionbarlineBinding binding_actLine = LibActionbarlineBinding.bind(actLine);

      // The field name is camel-cased from the snake_case id activity_main_swipe_refresh_layout;
      // the lookup must use the id.
      id = R.id.activity_main_swipe_refresh_layout;
      SwipeRefreshLayout activityMainSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityMainSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.subjectHdr;
      LinearLayout subjectHdr = ViewBindings.findChildViewById(rootView, id);
      if (subjectHdr == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.txtSubNM;
      TextView txtSubNM = ViewBindings.findChildViewById(rootView, id);
      if (txtSubNM == null) {
        break missingId;
      }

      // The cast requires the root of r0_layout_subjectlink to be a RelativeLayout.
      return new R0LayoutSubjectlinkBinding((RelativeLayout) rootView, binding_MemberInfo,
          R0SubjectLinkListView, binding_actLine, activityMainSwipeRefreshLayout, subjectHdr, topView,
          txtSubNM);
    }
    // For example, an absent top_view yields a message ending in id/top_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
