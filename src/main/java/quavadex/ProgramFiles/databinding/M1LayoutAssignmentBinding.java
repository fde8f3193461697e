/*
 * Binds the m1_layout_assignment screen, a RelativeLayout root with a list, a swipe-refresh
 * container, a spinner, three buttons inside a LinearLayout row, two plain views, a text view and
 * two included sub-layouts. inflate creates the view tree and passes its root to bind. bind
 * searches each child id in a fixed order and turns the two included views into nested bindings.
 * It then either returns a fully populated instance or throws for the first id it cannot find. All
 * fields are final and set once, so changing the view tree afterwards does not update this
 * binding.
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

public final class M1LayoutAssignmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout CourseMain;

  @NonNull
  public final ListView DataListView;

  /**
   * The nested binding for the included MemberInfo layout; its TopLine and txtMemberInfo are
   * reached through this field.
   */
  @NonNull
  public final LibMemberinfoBinding MemberInfo;

  @NonNull
  public final LibActionbarlineBinding actLine;

  /**
   * Looked up under the id activity_main_swipe_refresh_layout; the field name is that id converted
   * to camel case.
   */
  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final Button btnNxtWeek;

  @NonNull
  public final Button btnPrevWeek;

  @NonNull
  public final Button btnToday;

  /**
   * Found by the id buttons_layout and named after it in camel case.
   */
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final Spinner ddlCategory;

  @NonNull
  public final View subLine;

  @NonNull
  public final View subLine1;

  @NonNull
  public final TextView txtSubNM1;

  /**
   * Private, so instances come only from bind, which passes an argument here only after finding
   * every view non-null.
   */
  private M1LayoutAssignmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout CourseMain, @NonNull ListView DataListView,
      @NonNull LibMemberinfoBinding MemberInfo, @NonNull LibActionbarlineBinding actLine,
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
  public static M1LayoutAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static M1LayoutAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment happens through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.m1_layout_assignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static M1LayoutAssignmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is overwritten before each lookup, so when a lookup returns null the labelled break
      // leaves the id of exactly that view for the error message.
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
      // Binding the include here means a broken include fails with its own child's id, TopLine or
      // txtMemberInfo, rather than MemberInfo, and it stops before actLine and later ids are
      // tried.
      LibMemberinfoBinding binding_MemberInfo = LibMemberinfoBinding.bind(MemberInfo);

      id = R.id.actLine;
      View actLine = ViewBindings.findChildViewById(rootView, id);
      if (actLine == null) {
        break missingId;
      }
      // Same pattern for actLine: any exception from the nested bind propagates unchanged out of
      // this method.
      LibActionbarlineBinding binding_actLine = LibActionbarlineBinding.bind(actLine);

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

      // All thirteen child views have been found at this point; the root cast to RelativeLayout
      // happens only now.
      return new M1LayoutAssignmentBinding((RelativeLayout) rootView, CourseMain, DataListView,
          binding_MemberInfo, binding_actLine, activityMainSwipeRefreshLayout, btnNxtWeek,
          btnPrevWeek, btnToday, buttonsLayout, ddlCategory, subLine, subLine1, txtSubNM1);
    }
    // Example: if ddlCategory is missing, the nine checks before it pass, id holds
    // R.id.ddlCategory and the exception names it, while subLine, subLine1 and txtSubNM1 are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
