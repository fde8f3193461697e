/*
 * Gives typed access to the views of the s1_layout_test layout, whose root is a RelativeLayout.
 * Both inflate overloads build the view tree and pass it to bind. bind looks up each required
 * child by id, wraps the included MemberInfo and actLine sections in their own binding classes,
 * and hands everything to the private constructor. If any lookup fails, bind throws instead of
 * returning a partly filled object, so a caller gets either a binding with every field set or an
 * exception.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class S1LayoutTestBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the passed root to that class before storing it
   * here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout CourseMain;

  @NonNull
  public final ListView DataListView;

  /**
   * Holds a LibMemberinfoBinding built over the included view under R.id.MemberInfo rather than
   * the raw view, so that section's children are reached through it.
   */
  @NonNull
  public final LibMemberinfoBinding MemberInfo;

  @NonNull
  public final LibActionbarlineBinding actLine;

  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final Button btnActive;

  @NonNull
  public final Button btnComing;

  @NonNull
  public final Button btnPassed;

  @NonNull
  public final Button btnViewResult;

  @NonNull
  public final LinearLayout btnViewResultLayout;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final View subLine;

  @NonNull
  public final View subLine1;

  @NonNull
  public final TextView txtSubNM1;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check there.
   */
  private S1LayoutTestBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout CourseMain,
      @NonNull ListView DataListView, @NonNull LibMemberinfoBinding MemberInfo,
      @NonNull LibActionbarlineBinding actLine,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout, @NonNull Button btnActive,
      @NonNull Button btnComing, @NonNull Button btnPassed, @NonNull Button btnViewResult,
      @NonNull LinearLayout btnViewResultLayout, @NonNull LinearLayout buttonsLayout,
      @NonNull View subLine, @NonNull View subLine1, @NonNull TextView txtSubNM1) {
    this.rootView = rootView;
    this.CourseMain = CourseMain;
    this.DataListView = DataListView;
    this.MemberInfo = MemberInfo;
    this.actLine = actLine;
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.btnActive = btnActive;
    this.btnComing = btnComing;
    this.btnPassed = btnPassed;
    this.btnViewResult = btnViewResult;
    this.btnViewResultLayout = btnViewResultLayout;
    this.buttonsLayout = buttonsLayout;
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
  public static S1LayoutTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S1LayoutTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies LayoutParams for the root
    // and the addView below does the attaching. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.s1_layout_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S1LayoutTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before the lookup, so a null result breaks out with id naming the
    // first missing view in this order, and later views go unchecked. For example, if
    // buttons_layout were absent, all earlier lookups succeed, id holds R.id.buttons_layout at the
    // break, and the message ends in id/buttons_layout.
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
      // Fetched as a plain View because it is the root of an included layout. The following line
      // wraps it in LibMemberinfoBinding, and actLine below is handled the same way.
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

      id = R.id.btnActive;
      Button btnActive = ViewBindings.findChildViewById(rootView, id);
      if (btnActive == null) {
        break missingId;
      }

      id = R.id.btnComing;
      Button btnComing = ViewBindings.findChildViewById(rootView, id);
      if (btnComing == null) {
        break missingId;
      }

      id = R.id.btnPassed;
      Button btnPassed = ViewBindings.findChildViewById(rootView, id);
      if (btnPassed == null) {
        break missingId;
      }

      id = R.id.btnViewResult;
      Button btnViewResult = ViewBindings.findChildViewById(rootView, id);
      if (btnViewResult == null) {
        break missingId;
      }

      id = R.id.btnViewResultLayout;
      LinearLayout btnViewResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnViewResultLayout == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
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

      // Reached only when every lookup succeeded. The cast throws ClassCastException if rootView
      // is not a RelativeLayout, so bind expects a view inflated from this layout.
      return new S1LayoutTestBinding((RelativeLayout) rootView, CourseMain, DataListView,
          binding_MemberInfo, binding_actLine, activityMainSwipeRefreshLayout, btnActive,
          btnComing, btnPassed, btnViewResult, btnViewResultLayout, buttonsLayout, subLine,
          subLine1, txtSubNM1);
    }
    // getResourceName turns the stored int into its package:type/name form, so the message names
    // the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
