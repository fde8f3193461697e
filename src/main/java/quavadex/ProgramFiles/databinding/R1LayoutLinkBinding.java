/*
 * Binds the r1_layout_link screen, rooted at a RelativeLayout, to thirteen typed fields. inflate
 * builds the view tree and passes its root to bind. bind resolves each child in a fixed order and
 * throws at the first id it cannot find. The two included layouts, MemberInfo and actLine, are
 * each wrapped in their own binding. The other fields are two LinearLayouts, a ListView, a
 * SwipeRefreshLayout, three Buttons, a Spinner, two plain Views and a TextView.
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

public final class R1LayoutLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout CourseMain;

  @NonNull
  public final ListView DataListView;

  /**
   * This is a nested binding for an included layout. R0LayoutSubjectlinkBinding uses the same
   * LibMemberinfoBinding type, so both screens expose the included views the same way.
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

  /**
   * Only the Spinner view is bound here; its adapter and selection are left to the caller.
   */
  @NonNull
  public final Spinner ddlCategory;

  /**
   * subLine and subLine1 are plain Views, so bind checks only that they exist, with no narrower
   * type.
   */
  @NonNull
  public final View subLine;

  @NonNull
  public final View subLine1;

  @NonNull
  public final TextView txtSubNM1;

  /**
   * Parameter order mirrors the positional call at the end of bind; changing one requires changing
   * the other.
   */
  private R1LayoutLinkBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout CourseMain,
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

  @NonNull
  public static R1LayoutLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form returns the root detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static R1LayoutLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; the explicit addView below performs any attachment,
    // so the root is never added twice.
    View root = inflater.inflate(R.layout.r1_layout_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There are thirteen lookups in a row, from CourseMain first to txtSubNM1 last. If, say,
   * btnToday and ddlCategory are both absent, id stops at R.id.btnToday, and only that one is
   * reported.
   */
  @NonNull
  public static R1LayoutLinkBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.CourseMain;
      LinearLayout CourseMain = ViewBindings.findChildViewById(rootView, id);
      if (CourseMain == null) {
        break missingId;
      }

      id = R.id.DataListView;
      ListView DataListView = ViewBindings.findChildViewById(rootView, id);
      if (DataListView == null) {
        break missingId;
      }

      id = R.id.MemberInfo;
      View MemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (MemberInfo == null) {
        break missingId;
      }
      // The included root is bound immediately, before any of the later ids are checked.
      LibMemberinfoBinding binding_MemberInfo = LibMemberinfoBinding.bind(MemberInfo);

      id = R.id.actLine;
      View actLine = ViewBindings.findChildViewById(rootView, id);
      if (actLine == null) {
        break missingId;
      }
      // As with MemberInfo, only the nested LibActionbarlineBinding is kept, not the raw actLine
      // view.
      LibActionbarlineBinding binding_actLine = LibActionbarlineBinding.bind(actLine);

      // The id is in snake_case, while the field is camel-cased; the lookup must use the id.
      id = R.id.activity_main_swipe_refresh_layout;
      SwipeRefreshLayout activityMainSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityMainSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.btnNxtWeek;
      Button btnNxtWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnNxtWeek == null) {
        break missingId;
      }

      id = R.id.btnPrevWeek;
      Button btnPrevWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevWeek == null) {
        break missingId;
      }

      id = R.id.btnToday;
      Button btnToday = ViewBindings.findChildViewById(rootView, id);
      if (btnToday == null) {
        break missingId;
      }

      // The id is buttons_layout while the field is buttonsLayout; the lookup uses the underscore
      // form.
      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.ddlCategory;
      Spinner ddlCategory = ViewBindings.findChildViewById(rootView, id);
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
      TextView txtSubNM1 = ViewBindings.findChildViewById(rootView, id);
      if (txtSubNM1 == null) {
        break missingId;
      }

      // The cast requires the root of r1_layout_link to be a RelativeLayout, or a
      // ClassCastException is thrown.
      return new R1LayoutLinkBinding((RelativeLayout) rootView, CourseMain, DataListView,
          binding_MemberInfo, binding_actLine, activityMainSwipeRefreshLayout, btnNxtWeek, btnPrevWeek,
          btnToday, buttonsLayout, ddlCategory, subLine, subLine1, txtSubNM1);
    }
    // For example, an absent ddlCategory gives a message ending in id/ddlCategory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
