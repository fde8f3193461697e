/*
 * Collects the attendance screen's views into typed fields. These are two included layouts wrapped
 * in their own bindings, a SwipeRefreshLayout, an ExpandableListView, an ImageView, two
 * LinearLayouts, two TextViews and a plain View. inflate builds the tree from
 * R.layout.k_act_save_attendance and passes it to bind. bind does ten child lookups in a fixed
 * order and also stores the root itself in LinearLayout01. The constructor runs only when every
 * lookup succeeds, so all fields are non-null.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KActSaveAttendanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the root to it rather than looking up
   * a child.
   */
  @NonNull
  public final RelativeLayout LinearLayout01;

  @NonNull
  public final LibMemberinfoBinding MemberInfo;

  @NonNull
  public final LibActionbarlineBinding actLine;

  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final View topView;

  /**
   * Private; bind passes the root twice, as rootView and as LinearLayout01.
   */
  private KActSaveAttendanceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout LinearLayout01, @NonNull LibMemberinfoBinding MemberInfo,
      @NonNull LibActionbarlineBinding actLine,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout,
      @NonNull ExpandableListView expandableListView, @NonNull ImageView imageView1,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull View topView) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.MemberInfo = MemberInfo;
    this.actLine = actLine;
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.expandableListView = expandableListView;
    this.imageView1 = imageView1;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.topView = topView;
  }

  /**
   * Returns the RelativeLayout root, which is also the value of LinearLayout01.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KActSaveAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params unless attachToParent is true, in which case it must
   * be non-null for addView.
   */
  @NonNull
  public static KActSaveAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.k_act_save_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KActSaveAttendanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup exits this block with id naming the absent view; later lookups are
    // skipped.
    missingId: {
      // Not a lookup, so it cannot trigger the missing-view path, but the cast throws
      // ClassCastException first if the root is not a RelativeLayout.
      RelativeLayout LinearLayout01 = (RelativeLayout) rootView;
      id = R.id.MemberInfo;
      View _MemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (_MemberInfo == null) {
        break missingId;
      }
      // Wrapping MemberInfo in its own binding means its inner views are reached through this
      // field.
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

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Typed as plain View, so any widget with the top_view id passes.
      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object already cast for LinearLayout01.
      return new KActSaveAttendanceBinding((RelativeLayout) rootView, LinearLayout01, MemberInfo,
          actLine, activityMainSwipeRefreshLayout, expandableListView, imageView1, linearLayout1,
          linearLayout2, textView1, textView2, topView);
    }
    // For example, if linearLayout2 is absent, id holds R.id.linearLayout2 and the message ends
    // with the package name followed by :id/linearLayout2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
