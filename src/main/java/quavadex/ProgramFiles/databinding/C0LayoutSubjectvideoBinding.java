/*
 * Binds the c0_layout_subjectvideo layout to typed fields. inflate creates the view tree detached,
 * optionally adds it to a parent, and calls bind. bind fetches seven required children in order,
 * turning the MemberInfo and actLine includes into nested LibMemberinfoBinding and
 * LibActionbarlineBinding objects. A null lookup jumps out of the labelled block to a
 * NullPointerException naming that id. Only when all seven are present does the private
 * constructor run, with the root cast to RelativeLayout.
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

public final class C0LayoutSubjectvideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView C0SubjectVideoListView;

  /**
   * A nested binding over the included view rather than a View. Use its own fields to reach the
   * inner children.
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

  private C0LayoutSubjectvideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView C0SubjectVideoListView, @NonNull LibMemberinfoBinding MemberInfo,
      @NonNull LibActionbarlineBinding actLine,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout,
      @NonNull LinearLayout subjectHdr, @NonNull View topView, @NonNull TextView txtSubNM) {
    this.rootView = rootView;
    this.C0SubjectVideoListView = C0SubjectVideoListView;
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

  @NonNull
  public static C0LayoutSubjectvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static C0LayoutSubjectvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false because inflating with attach set to true returns the parent, not
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.c0_layout_subjectvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static C0LayoutSubjectvideoBinding bind(@NonNull View rootView) {
    // Tracks the current lookup id so the failure path can report which view was missing.
    int id;
    missingId: {
      id = R.id.C0SubjectVideoListView;
      ListView C0SubjectVideoListView = ViewBindings.findChildViewById(rootView, id);
      if (C0SubjectVideoListView == null) {
        break missingId;
      }

      id = R.id.MemberInfo;
      // Looked up as a plain View and passed to the nested bind only after the null check.
      View MemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (MemberInfo == null) {
        break missingId;
      }
      LibMemberinfoBinding binding_MemberInfo = LibMemberinfoBinding.bind(MemberInfo);

      id = R.id.actLine;
      View actLine = ViewBindings.findChildViewById(rootView, id);
      if (actLine == null) {
        break missingId;
      }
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

      // Accepted as any View, so no narrower type is required for top_view.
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

      return new C0LayoutSubjectvideoBinding((RelativeLayout) rootView, C0SubjectVideoListView,
          binding_MemberInfo, binding_actLine, activityMainSwipeRefreshLayout, subjectHdr, topView,
          txtSubNM);
    }
    // For example, if txtSubNM is missing, the six earlier lookups succeeded, id is R.id.txtSubNM,
    // and the exception message ends in id/txtSubNM.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
