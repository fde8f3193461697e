/*
 * Binds the n0_layout_subjectdoubt screen, a RelativeLayout root with the same kinds of views as
 * M0LayoutSubjectassignmentBinding. Here the list is N0SubjectDoubtListView, and MemberInfo is
 * checked before it. inflate builds the view tree and hands the root to bind. bind searches the
 * ids in order and wraps the two included layouts by calling their bindings' bind. It then returns
 * a fully populated instance or throws for the first missing id.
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

public final class N0LayoutSubjectdoubtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The nested binding for the included MemberInfo layout, giving access to its TopLine and
   * txtMemberInfo.
   */
  @NonNull
  public final LibMemberinfoBinding MemberInfo;

  @NonNull
  public final ListView N0SubjectDoubtListView;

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

  /**
   * Private, so instances exist only through bind, after every view has been found.
   */
  private N0LayoutSubjectdoubtBinding(@NonNull RelativeLayout rootView,
      @NonNull LibMemberinfoBinding MemberInfo, @NonNull ListView N0SubjectDoubtListView,
      @NonNull LibActionbarlineBinding actLine,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout,
      @NonNull LinearLayout subjectHdr, @NonNull View topView, @NonNull TextView txtSubNM) {
    this.rootView = rootView;
    this.MemberInfo = MemberInfo;
    this.N0SubjectDoubtListView = N0SubjectDoubtListView;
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
  public static N0LayoutSubjectdoubtBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static N0LayoutSubjectdoubtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachment is left to addView below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.n0_layout_subjectdoubt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static N0LayoutSubjectdoubtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // MemberInfo is searched before the list here, so a layout missing both reports MemberInfo.
      id = R.id.MemberInfo;
      View MemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (MemberInfo == null) {
        break missingId;
      }
      // A broken MemberInfo include throws from the nested bind, naming TopLine or txtMemberInfo,
      // and aborts before N0SubjectDoubtListView is searched.
      LibMemberinfoBinding binding_MemberInfo = LibMemberinfoBinding.bind(MemberInfo);

      id = R.id.N0SubjectDoubtListView;
      ListView N0SubjectDoubtListView = ViewBindings.findChildViewById(rootView, id);
      if (N0SubjectDoubtListView == null) {
        break missingId;
      }

      id = R.id.actLine;
      View actLine = ViewBindings.findChildViewById(rootView, id);
      if (actLine == null) {
        break missingId;
      }
      // The nested actLine bind runs before the swipe-refresh lookup, and any exception from it
      // propagates unchanged.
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

      // All seven child lookups have succeeded; only now is the root cast to RelativeLayout, so a
      // root of another type fails here.
      return new N0LayoutSubjectdoubtBinding((RelativeLayout) rootView, binding_MemberInfo,
          N0SubjectDoubtListView, binding_actLine, activityMainSwipeRefreshLayout, subjectHdr,
          topView, txtSubNM);
    }
    // Example: with every view present except top_view, id holds R.id.top_view and the message
    // ends with that id's resource name, while txtSubNM is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
