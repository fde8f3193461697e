/*
 * Binds the m0_layout_subjectassignment screen, a RelativeLayout root holding a list view, a
 * swipe-refresh layout, a header LinearLayout, a top view, a text view and two included
 * sub-layouts. inflate builds the view tree and delegates to bind. bind looks up the children one
 * by one in the order below. For the two included layouts, it wraps the found view by calling that
 * layout binding's own bind. The resulting object holds only view references and keeps no other
 * state.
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

public final class M0LayoutSubjectassignmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView M0SubjectAssignmentListView;

  /**
   * A nested binding rather than a raw view, so the included children are reached through it, for
   * example MemberInfo.txtMemberInfo.
   */
  @NonNull
  public final LibMemberinfoBinding MemberInfo;

  @NonNull
  public final LibActionbarlineBinding actLine;

  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final LinearLayout subjectHdr;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView txtSubNM;

  private M0LayoutSubjectassignmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView M0SubjectAssignmentListView, @NonNull LibMemberinfoBinding MemberInfo,
      @NonNull LibActionbarlineBinding actLine,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout,
      @NonNull LinearLayout subjectHdr, @NonNull View topView, @NonNull TextView txtSubNM) {
    this.rootView = rootView;
    this.M0SubjectAssignmentListView = M0SubjectAssignmentListView;
    this.MemberInfo = MemberInfo;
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

  /**
   * Overload with no parent: the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static M0LayoutSubjectassignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static M0LayoutSubjectassignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; attaching is done by the addView below,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.m0_layout_subjectassignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static M0LayoutSubjectassignmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order and the first null leaves the block, so later ids are not
      // searched and a single call reports only one missing view.
      id = R.id.M0SubjectAssignmentListView;
      ListView M0SubjectAssignmentListView = ViewBindings.findChildViewById(rootView, id);
      if (M0SubjectAssignmentListView == null) {
        break missingId;
      }

      id = R.id.MemberInfo;
      View MemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (MemberInfo == null) {
        break missingId;
      }
      // The nested bind can throw its own NullPointerException naming TopLine or txtMemberInfo,
      // which leaves this method before actLine is looked up; it also casts the included root to
      // LinearLayout.
      LibMemberinfoBinding binding_MemberInfo = LibMemberinfoBinding.bind(MemberInfo);

      id = R.id.actLine;
      View actLine = ViewBindings.findChildViewById(rootView, id);
      if (actLine == null) {
        break missingId;
      }
      // The included actLine view is handed to its own binding's bind before the remaining lookups
      // run, so a failure there also stops this method early.
      LibActionbarlineBinding binding_actLine = LibActionbarlineBinding.bind(actLine);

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

      // The root is cast to RelativeLayout only after every lookup has succeeded, so a root of
      // another type passes all the checks and then fails here with ClassCastException.
      return new M0LayoutSubjectassignmentBinding((RelativeLayout) rootView,
          M0SubjectAssignmentListView, binding_MemberInfo, binding_actLine,
          activityMainSwipeRefreshLayout, subjectHdr, topView, txtSubNM);
    }
    // getResourceName turns the numeric id into a readable name for the message; a layout lacking
    // only txtSubNM gives "Missing required view with ID: " followed by package:id/txtSubNM.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
