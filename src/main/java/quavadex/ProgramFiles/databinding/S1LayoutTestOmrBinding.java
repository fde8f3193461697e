/*
 * Gives typed access to the views of the s1_layout_test_omr layout, whose root is a
 * RelativeLayout. It follows the same flow as S1LayoutTestBinding but has no MemberInfo,
 * btnViewResult or btnViewResultLayout. The inflate overloads build the tree and call bind, which
 * checks each required child by id, wraps the included actLine section in LibActionbarlineBinding,
 * and passes everything to the private constructor. A missing child makes bind throw, so no
 * instance ever has an unset field.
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

public final class S1LayoutTestOmrBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming root to RelativeLayout before it is stored here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout CourseMain;

  @NonNull
  public final ListView DataListView;

  /**
   * The included section under R.id.actLine, exposed as its LibActionbarlineBinding instead of as
   * a raw View.
   */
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
  public final LinearLayout buttonsLayout;

  @NonNull
  public final View subLine;

  @NonNull
  public final View subLine1;

  @NonNull
  public final TextView txtSubNM1;

  private S1LayoutTestOmrBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout CourseMain,
      @NonNull ListView DataListView, @NonNull LibActionbarlineBinding actLine,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout, @NonNull Button btnActive,
      @NonNull Button btnComing, @NonNull Button btnPassed, @NonNull LinearLayout buttonsLayout,
      @NonNull View subLine, @NonNull View subLine1, @NonNull TextView txtSubNM1) {
    this.rootView = rootView;
    this.CourseMain = CourseMain;
    this.DataListView = DataListView;
    this.actLine = actLine;
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.btnActive = btnActive;
    this.btnComing = btnComing;
    this.btnPassed = btnPassed;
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
  public static S1LayoutTestOmrBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S1LayoutTestOmrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply the root's LayoutParams while the
    // addView below does the attaching. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.s1_layout_test_omr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S1LayoutTestOmrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id of the first
    // child found missing in this order. Children after that one are never looked up.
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

      id = R.id.actLine;
      // Looked up as a plain View and then wrapped by LibActionbarlineBinding.bind on the next
      // line, because it is an included layout.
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

      // Looked up by the resource name buttons_layout, though the field is spelled buttonsLayout.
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

      // Only reached when no lookup returned null. The RelativeLayout cast fails with
      // ClassCastException for a root of any other type.
      return new S1LayoutTestOmrBinding((RelativeLayout) rootView, CourseMain, DataListView,
          binding_actLine, activityMainSwipeRefreshLayout, btnActive, btnComing, btnPassed,
          buttonsLayout, subLine, subLine1, txtSubNM1);
    }
    // Turns the failing int id into its package:type/name string, for example one ending in
    // id/DataListView when that list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
