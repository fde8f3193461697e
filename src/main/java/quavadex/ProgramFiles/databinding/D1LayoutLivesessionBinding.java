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

/**
 * A view binding for the {@code d1_layout_livesession} layout resource.
 */
public final class D1LayoutLivesessionBinding implements ViewBinding {
  /**
   * Fourteen members are required, two of them nested bindings for included layouts. Each is
   * assigned once in the private constructor, which runs only after every lookup succeeded.
   */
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

  private D1LayoutLivesessionBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Inflates a new instance of {@link D1LayoutLivesessionBinding} by inflating <code>R.layout.d1_layout_livesession</code>.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static D1LayoutLivesessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link D1LayoutLivesessionBinding} by inflating <code>R.layout.d1_layout_livesession</code>.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent The view group that the resulting view will be attached to.
   * @param attachToParent Whether or not the inflated view should be attached to the parent view group.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static D1LayoutLivesessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that parent only provides layout params. It is added below
    // when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.d1_layout_livesession, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the resulting view to the existing binding class by referencing it in <code>R.layout.d1_layout_livesession</code>.
   *
   * @param view The view to bind to the existing binding class.
   * @return A new instance of the binding class.
   * @throws NullPointerException When a required child view is missing.
   */
  @NonNull
  public static D1LayoutLivesessionBinding bind(@NonNull View view) {
    int id;
    // id is overwritten before each lookup, and the block is left at the first null. The exception
    // names only the earliest missing view, in this order: CourseMain, DataListView, MemberInfo,
    // actLine, the swipe refresh layout, the three week buttons, buttons_layout, ddlCategory,
    // subLine, subLine1 and txtSubNM1. Moving a lookup changes which id a broken layout reports.
    missingId: {
      id = R.id.CourseMain;
      // Each result is cast to its declared type. A view that has the id but a different class
      // throws ClassCastException, not the missing-view message.
      LinearLayout CourseMain = ViewBindings.findChildViewById(view, id);
      if (CourseMain == null) {
        break missingId;
      }

      id = R.id.DataListView;
      ListView DataListView = ViewBindings.findChildViewById(view, id);
      if (DataListView == null) {
        break missingId;
      }

      id = R.id.MemberInfo;
      // This is fetched as a plain View because it is the root passed to the nested bind. Anything
      // that bind throws propagates before actLine is looked up.
      View MemberInfo = ViewBindings.findChildViewById(view, id);
      if (MemberInfo == null) {
        break missingId;
      }
      LibMemberinfoBinding binding_MemberInfo = LibMemberinfoBinding.bind(MemberInfo);

      id = R.id.actLine;
      View actLine = ViewBindings.findChildViewById(view, id);
      if (actLine == null) {
        break missingId;
      }
      // This nested bind also runs before the outer lookups that follow, so its own failures
      // surface first.
      LibActionbarlineBinding binding_actLine = LibActionbarlineBinding.bind(actLine);

      id = R.id.activity_main_swipe_refresh_layout;
      SwipeRefreshLayout activityMainSwipeRefreshLayout = ViewBindings.findChildViewById(view, id);
      if (activityMainSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.btnNxtWeek;
      Button btnNxtWeek = ViewBindings.findChildViewById(view, id);
      if (btnNxtWeek == null) {
        break missingId;
      }

      id = R.id.btnPrevWeek;
      Button btnPrevWeek = ViewBindings.findChildViewById(view, id);
      if (btnPrevWeek == null) {
        break missingId;
      }

      id = R.id.btnToday;
      Button btnToday = ViewBindings.findChildViewById(view, id);
      if (btnToday == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(view, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.ddlCategory;
      Spinner ddlCategory = ViewBindings.findChildViewById(view, id);
      if (ddlCategory == null) {
        break missingId;
      }

      id = R.id.subLine;
      View subLine = ViewBindings.findChildViewById(view, id);
      if (subLine == null) {
        break missingId;
      }

      id = R.id.subLine1;
      View subLine1 = ViewBindings.findChildViewById(view, id);
      if (subLine1 == null) {
        break missingId;
      }

      id = R.id.txtSubNM1;
      TextView txtSubNM1 = ViewBindings.findChildViewById(view, id);
      if (txtSubNM1 == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new D1LayoutLivesessionBinding((RelativeLayout) view, CourseMain, DataListView,
          binding_MemberInfo, binding_actLine, activityMainSwipeRefreshLayout, btnNxtWeek,
          btnPrevWeek, btnToday, buttonsLayout, ddlCategory, subLine, subLine1, txtSubNM1);
    }
    // This is reached only through a break. getResourceName expands the numeric id into its
    // resource name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
