/*
 * Binds the helpdesk layout's views to typed fields: two included layouts wrapped in their own
 * bindings, a SwipeRefreshLayout, an ExpandableListView, a Button inside a LinearLayout, and a
 * TextView. inflate creates the tree from R.layout.k0_layout_helpdesk and passes it to bind. bind
 * resolves each id in a fixed order and stops at the first one not found, throwing with that id's
 * resource name. An instance exists only when all seven children were found, so no field is ever
 * null.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class K0LayoutHelpdeskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LibMemberinfoBinding MemberInfo;

  @NonNull
  public final LibActionbarlineBinding actLine;

  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final LinearLayout submitLayout;

  @NonNull
  public final TextView txtNoItemsMsg;

  /**
   * Private; bind is the only caller and passes only non-null, already resolved views.
   */
  private K0LayoutHelpdeskBinding(@NonNull RelativeLayout rootView,
      @NonNull LibMemberinfoBinding MemberInfo, @NonNull LibActionbarlineBinding actLine,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout,
      @NonNull ExpandableListView expandableListView, @NonNull Button submitBtn,
      @NonNull LinearLayout submitLayout, @NonNull TextView txtNoItemsMsg) {
    this.rootView = rootView;
    this.MemberInfo = MemberInfo;
    this.actLine = actLine;
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.expandableListView = expandableListView;
    this.submitBtn = submitBtn;
    this.submitLayout = submitLayout;
    this.txtNoItemsMsg = txtNoItemsMsg;
  }

  /**
   * Returns the root as the RelativeLayout produced by the cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root carries no container layout params.
   */
  @NonNull
  public static K0LayoutHelpdeskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true with a null parent, addView throws NullPointerException before bind
   * runs.
   */
  @NonNull
  public static K0LayoutHelpdeskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.k0_layout_helpdesk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static K0LayoutHelpdeskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this labeled block early means some required view is absent; id then names it.
    missingId: {
      id = R.id.MemberInfo;
      View _MemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (_MemberInfo == null) {
        break missingId;
      }
      // MemberInfo is checked and wrapped first, so if it is absent the failure is reported before
      // actLine is even looked up.
      LibMemberinfoBinding MemberInfo = LibMemberinfoBinding.bind(_MemberInfo);

      id = R.id.actLine;
      View _actLine = ViewBindings.findChildViewById(rootView, id);
      if (_actLine == null) {
        break missingId;
      }
      LibActionbarlineBinding actLine = LibActionbarlineBinding.bind(_actLine);

      id = R.id.activity_main_swipe_refresh_layout;
      SwipeRefreshLayout activityMainSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityMainSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.expandableListView;
      ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      // The id submit_btn is also used in other layouts, but each bind searches only below its own
      // rootView, so the names do not clash.
      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.submit_layout;
      LinearLayout submitLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitLayout == null) {
        break missingId;
      }

      id = R.id.txtNoItemsMsg;
      TextView txtNoItemsMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtNoItemsMsg == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new K0LayoutHelpdeskBinding((RelativeLayout) rootView, MemberInfo, actLine,
          activityMainSwipeRefreshLayout, expandableListView, submitBtn, submitLayout,
          txtNoItemsMsg);
    }
    // For example, if expandableListView is absent, the message ends with the package name
    // followed by :id/expandableListView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
