/*
 * Gives typed access to the views the c1_layout_video layout must contain, so callers do not
 * repeat findViewById lookups. Either inflate method builds the layout from
 * R.layout.c1_layout_video and passes its root to bind. bind finds thirteen children by id in a
 * fixed order and wraps the two included sub-layouts in their own binding classes. It calls the
 * private constructor only when every lookup succeeded; otherwise it throws a NullPointerException
 * that names the first id it could not find.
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

public final class C1LayoutVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout CourseMain;

  @NonNull
  public final ListView DataListView;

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

  @NonNull
  public final View subLine;

  @NonNull
  public final View subLine1;

  @NonNull
  public final TextView txtSubNM1;

  /**
   * The constructor is private, so instances come only from bind, which passes each argument only
   * after checking that it is non-null. Arguments are positional, and several share a type: three
   * Buttons and the two subLine Views. Swapping two of them would still compile but would silently
   * bind the wrong view.
   */
  private C1LayoutVideoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout CourseMain,
      @NonNull ListView DataListView, @NonNull LibMemberinfoBinding MemberInfo,
      @NonNull LibActionbarlineBinding actLine, @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout,
      @NonNull Button btnNxtWeek, @NonNull Button btnPrevWeek, @NonNull Button btnToday,
      @NonNull LinearLayout buttonsLayout, @NonNull Spinner ddlCategory, @NonNull View subLine,
      @NonNull View subLine1, @NonNull TextView txtSubNM1) {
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
  public static C1LayoutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so the root is not attached anywhere, and layout
    // params from the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static C1LayoutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. The false
    // flag stops the inflater from attaching it; the addView call below does that instead.
    View root = inflater.inflate(R.layout.c1_layout_video, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static C1LayoutVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block is left only through a break on a failed lookup, because a full pass
    // returns from inside it. The lines after the block therefore run only when a view is missing.
    // For example, if btnNxtWeek is absent, the five lookups before it succeed, id is left at
    // R.id.btnNxtWeek, and the seven views after it are never searched.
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
      // Fetched as a plain View because it is the root of an included layout. It is bound to its
      // own binding class on the next step, before any later lookup runs.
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

      // The cast requires the layout's top view to be a RelativeLayout. A root of another type
      // would throw ClassCastException here rather than the NullPointerException below.
      return new C1LayoutVideoBinding((RelativeLayout) rootView, CourseMain, DataListView,
          binding_MemberInfo, binding_actLine, activityMainSwipeRefreshLayout, btnNxtWeek,
          btnPrevWeek, btnToday, buttonsLayout, ddlCategory, subLine, subLine1, txtSubNM1);
    }
    // getResourceName turns the recorded int id into its full name, ending in id/btnNxtWeek in the
    // example above, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
