/*
 * Binds the p0_layout_subjectpackage layout: a list view, a swipe refresh layout, a header layout,
 * a top view and a text view become typed fields, and two child views are wrapped in their own
 * binding classes. inflate creates the tree from the layout resource and passes it to bind. bind
 * locates each child by ID under the root, builds the two nested bindings as soon as their views
 * are found, and constructs the object only when nothing is missing. A missing view ends in a
 * NullPointerException naming its resource ID.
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

public final class P0LayoutSubjectpackageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A binding object, not a View, built in bind from the view found under R.id.MemberInfo; callers
   * reach that part of the screen through it.
   */
  @NonNull
  public final LibMemberinfoBinding MemberInfo;

  @NonNull
  public final ListView P0SubjectPackageListView;

  /**
   * Also a nested binding, built in bind from the view found under R.id.actLine; the raw View
   * itself is not kept.
   */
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
   * Private, so instances come only from bind, after all seven lookups have succeeded.
   */
  private P0LayoutSubjectpackageBinding(@NonNull RelativeLayout rootView,
      @NonNull LibMemberinfoBinding MemberInfo, @NonNull ListView P0SubjectPackageListView,
      @NonNull LibActionbarlineBinding actLine,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout,
      @NonNull LinearLayout subjectHdr, @NonNull View topView, @NonNull TextView txtSubNM) {
    this.rootView = rootView;
    this.MemberInfo = MemberInfo;
    this.P0SubjectPackageListView = P0SubjectPackageListView;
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
  public static P0LayoutSubjectpackageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and stays
    // detached until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P0LayoutSubjectpackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters here; attaching happens below, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.p0_layout_subjectpackage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P0LayoutSubjectpackageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    // If several views are missing, only the first one in this lookup order is reported, because
    // the block is left at the first null.
    missingId: {
      id = R.id.MemberInfo;
      View MemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (MemberInfo == null) {
        break missingId;
      }
      // Built right after its null check, so this nested bind runs before any of the later lookups
      // in this block.
      LibMemberinfoBinding binding_MemberInfo = LibMemberinfoBinding.bind(MemberInfo);

      id = R.id.P0SubjectPackageListView;
      ListView P0SubjectPackageListView = ViewBindings.findChildViewById(rootView, id);
      if (P0SubjectPackageListView == null) {
        break missingId;
      }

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

      // R.id constants are shared across layouts, and this top_view is resolved only by searching
      // beneath this root.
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

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here, even after every lookup succeeded.
      return new P0LayoutSubjectpackageBinding((RelativeLayout) rootView, binding_MemberInfo,
          P0SubjectPackageListView, binding_actLine, activityMainSwipeRefreshLayout, subjectHdr,
          topView, txtSubNM);
    }
    // Converts the ID left over from the failed lookup into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
