/*
 * Binds the n1_layout_doubt layout, whose root must be a RelativeLayout, to thirteen public
 * fields: eleven views and two bindings for included layouts. Both inflate overloads inflate
 * without attaching, add the root to the parent only when asked, and then call bind. bind checks
 * the IDs in a fixed order and throws a NullPointerException naming the first one absent. The
 * MemberInfo and actLine views are wrapped by calling LibMemberinfoBinding.bind and
 * LibActionbarlineBinding.bind on them, so any exception those calls raise propagates out of this
 * bind before later IDs are checked.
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

public final class N1LayoutDoubtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout CourseMain;

  @NonNull
  public final ListView DataListView;

  /**
   * Holds a binding for the included layout rather than a raw View, so its children are reached
   * through this object.
   */
  @NonNull
  public final LibMemberinfoBinding MemberInfo;

  /**
   * Same nested-binding form as MemberInfo, built from the view found under the actLine ID.
   */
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
   * Typed as plain View, so bind accepts any view class under this ID; subLine1 works the same
   * way.
   */
  @NonNull
  public final View subLine;

  @NonNull
  public final View subLine1;

  @NonNull
  public final TextView txtSubNM1;

  private N1LayoutDoubtBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout CourseMain,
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
  public static N1LayoutDoubtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static N1LayoutDoubtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters, and attaching is done by addView below. That
    // addView throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.n1_layout_doubt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static N1LayoutDoubtBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to that lookup's ID.
    // Falling out of the block is the only way to reach the throw.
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
      // Looked up as a plain View because only its binding is stored; the nested bind then looks
      // up that layout's own children.
      View MemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (MemberInfo == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the included layout surfaces
      // first, even if later IDs here are also missing.
      LibMemberinfoBinding binding_MemberInfo = LibMemberinfoBinding.bind(MemberInfo);

      id = R.id.actLine;
      View actLine = ViewBindings.findChildViewById(rootView, id);
      if (actLine == null) {
        break missingId;
      }
      LibActionbarlineBinding binding_actLine = LibActionbarlineBinding.bind(actLine);

      // The resource ID is activity_main_swipe_refresh_layout while the field is
      // activityMainSwipeRefreshLayout, and the error message uses the resource name.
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

      // The cast runs only after every lookup succeeds, and throws ClassCastException if the bound
      // view is not a RelativeLayout.
      return new N1LayoutDoubtBinding((RelativeLayout) rootView, CourseMain, DataListView,
          binding_MemberInfo, binding_actLine, activityMainSwipeRefreshLayout, btnNxtWeek,
          btnPrevWeek, btnToday, buttonsLayout, ddlCategory, subLine, subLine1, txtSubNM1);
    }
    // getResourceName turns the int ID back into its package:type/entry name. For example, a
    // missing btnToday yields a message ending in id/btnToday.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
