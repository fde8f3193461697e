/*
 * Wraps the view tree inflated from h1_layout_edoc and holds a direct reference to each of its
 * thirteen named parts, so callers need no id lookups of their own. Either inflate overload builds
 * the tree from the layout resource and passes its root to bind. bind resolves every id in a fixed
 * order and either returns a fully filled binding or throws, naming the first id it could not
 * find. MemberInfo and actLine are nested bindings built over sub-views rather than plain views.
 * Every field is final and set once by the private constructor, so a binding always reflects the
 * one tree it was bound to.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class H1LayoutEdocBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns; bind casts the supplied view to RelativeLayout,
   * so a root of any other type fails with a ClassCastException rather than a missing-id error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout CourseMain;

  @NonNull
  public final ListView DataListView;

  /**
   * A nested binding, not a plain view: LibMemberinfoBinding.bind builds it from the view found at
   * R.id.MemberInfo.
   */
  @NonNull
  public final LibMemberinfoBinding MemberInfo;

  @NonNull
  public final LibActionbarlineBinding actLine;

  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final Button btnNxtWeek;

  @NonNull
  public final Button btnPrevWeek;

  @NonNull
  public final Button btnToday;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final Spinner ddlCategory;

  /**
   * Held as a plain View, like subLine1, because bind looks both up without a narrower type.
   */
  @NonNull
  public final View subLine;

  @NonNull
  public final View subLine1;

  @NonNull
  public final TextView txtSubNM1;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument arrives here
   * as null.
   */
  private H1LayoutEdocBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout CourseMain,
      @NonNull ListView DataListView, @NonNull LibMemberinfoBinding MemberInfo,
      @NonNull LibActionbarlineBinding actLine,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout, @NonNull Button btnNxtWeek,
      @NonNull Button btnPrevWeek, @NonNull Button btnToday, @NonNull LinearLayout buttonsLayout,
      @NonNull Spinner ddlCategory, @NonNull View subLine, @NonNull View subLine1,
      @NonNull TextView txtSubNM1) {
    this.rootView = rootView;
    this.CourseMain = CourseMain;
    this.DataListView = DataListView;
    this.MemberInfo = MemberInfo;
    this.actLine = actLine;
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.btnNxtWeek = btnNxtWeek;
    this.btnPrevWeek = btnPrevWeek;
    this.btnToday = btnToday;
    this.buttonsLayout = buttonsLayout;
    this.ddlCategory = ddlCategory;
    this.subLine = subLine;
    this.subLine1 = subLine1;
    this.txtSubNM1 = txtSubNM1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container, and the caller must attach
   * it.
   */
  @NonNull
  public static H1LayoutEdocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H1LayoutEdocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater give the root the parent's layout params
    // without attaching it, so attachment happens only when asked.
    View root = inflater.inflate(R.layout.h1_layout_edoc, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H1LayoutEdocBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // Ids are checked in the order below, so when several are absent the message names the
    // earliest; a root missing both CourseMain and DataListView reports CourseMain.
    missingId: {
      id = R.id.CourseMain;
      @NonNull LinearLayout CourseMain = ViewBindings.findChildViewById(rootView, id);
      if (CourseMain == null) {
        break missingId;
      }

      id = R.id.DataListView;
      @NonNull ListView DataListView = ViewBindings.findChildViewById(rootView, id);
      if (DataListView == null) {
        break missingId;
      }

      id = R.id.MemberInfo;
      View MemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (MemberInfo == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container view is found, before any later id is
      // looked up.
      LibMemberinfoBinding binding_MemberInfo = LibMemberinfoBinding.bind(MemberInfo);

      id = R.id.actLine;
      View actLine = ViewBindings.findChildViewById(rootView, id);
      if (actLine == null) {
        break missingId;
      }
      LibActionbarlineBinding binding_actLine = LibActionbarlineBinding.bind(actLine);

      id = R.id.activity_main_swipe_refresh_layout;
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityMainSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.btnNxtWeek;
      @NonNull Button btnNxtWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnNxtWeek == null) {
        break missingId;
      }

      id = R.id.btnPrevWeek;
      @NonNull Button btnPrevWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevWeek == null) {
        break missingId;
      }

      id = R.id.btnToday;
      @NonNull Button btnToday = ViewBindings.findChildViewById(rootView, id);
      if (btnToday == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      @NonNull LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.ddlCategory;
      @NonNull Spinner ddlCategory = ViewBindings.findChildViewById(rootView, id);
      if (ddlCategory == null) {
        break missingId;
      }

      id = R.id.subLine;
      View subLine = ViewBindings.findChildViewById(rootView, id);
      if (subLine == null) {
        break missingId;
      }

      id = R.id.subLine1;
      View subLine1 = ViewBindings.findChildViewById(rootView, id);
      if (subLine1 == null) {
        break missingId;
      }

      id = R.id.txtSubNM1;
      @NonNull TextView txtSubNM1 = ViewBindings.findChildViewById(rootView, id);
      if (txtSubNM1 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; the two nested bindings take
      // the place of their raw views in the argument list.
      return new H1LayoutEdocBinding((RelativeLayout) rootView, CourseMain, DataListView,
          binding_MemberInfo, binding_actLine, activityMainSwipeRefreshLayout, btnNxtWeek,
          btnPrevWeek, btnToday, buttonsLayout, ddlCategory, subLine, subLine1, txtSubNM1);
    }
    // getResourceName turns the numeric id of the first missing view into its full resource name,
    // so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
