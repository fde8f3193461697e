/*
 * Binds the a0_layout_notification layout to typed fields. Both inflate overloads end in bind,
 * which looks up ten required children by id in a fixed order and wraps the included MemberInfo
 * and actLine views in their own binding classes. The first lookup that returns null aborts with a
 * NullPointerException naming that id, so a half-filled binding is never returned. Each field is
 * final and set once in the private constructor, and getRoot returns the view that bind received.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class A0LayoutNotificationBinding implements ViewBinding {
  /**
   * Root passed to bind. It is cast to RelativeLayout only after every child lookup succeeds, so a
   * root of another type passes all lookups and then fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout CourseMain;

  /**
   * Holds the nested binding made from the included view, not the view itself. Reach its children
   * through this object.
   */
  @NonNull
  public final LibMemberinfoBinding MemberInfo;

  @NonNull
  public final ListView NotificationDataListView;

  @NonNull
  public final LibActionbarlineBinding actLine;

  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final Button btnArchive;

  @NonNull
  public final Button btnRecent;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final Spinner ddlCategory;

  @NonNull
  public final View subLine1;

  /**
   * Private so that bind is the only way to build one, which guarantees every argument was found
   * non-null.
   */
  private A0LayoutNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout CourseMain, @NonNull LibMemberinfoBinding MemberInfo,
      @NonNull ListView NotificationDataListView, @NonNull LibActionbarlineBinding actLine,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout, @NonNull Button btnArchive,
      @NonNull Button btnRecent, @NonNull LinearLayout buttonsLayout, @NonNull Spinner ddlCategory,
      @NonNull View subLine1) {
    this.rootView = rootView;
    this.CourseMain = CourseMain;
    this.MemberInfo = MemberInfo;
    this.NotificationDataListView = NotificationDataListView;
    this.actLine = actLine;
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.btnArchive = btnArchive;
    this.btnRecent = btnRecent;
    this.buttonsLayout = buttonsLayout;
    this.ddlCategory = ddlCategory;
    this.subLine1 = subLine1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A0LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so its layout_
    // attributes from XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A0LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand. Inflating with attach set to
    // true would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.a0_layout_notification, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A0LayoutNotificationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.CourseMain;
      LinearLayout CourseMain = ViewBindings.findChildViewById(rootView, id);
      if (CourseMain == null) {
        break missingId;
      }

      id = R.id.MemberInfo;
      View MemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (MemberInfo == null) {
        break missingId;
      }
      LibMemberinfoBinding binding_MemberInfo = LibMemberinfoBinding.bind(MemberInfo);

      id = R.id.NotificationDataListView;
      ListView NotificationDataListView = ViewBindings.findChildViewById(rootView, id);
      if (NotificationDataListView == null) {
        break missingId;
      }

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

      id = R.id.btnArchive;
      Button btnArchive = ViewBindings.findChildViewById(rootView, id);
      if (btnArchive == null) {
        break missingId;
      }

      id = R.id.btnRecent;
      Button btnRecent = ViewBindings.findChildViewById(rootView, id);
      if (btnRecent == null) {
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

      id = R.id.subLine1;
      View subLine1 = ViewBindings.findChildViewById(rootView, id);
      if (subLine1 == null) {
        break missingId;
      }

      return new A0LayoutNotificationBinding((RelativeLayout) rootView, CourseMain,
          binding_MemberInfo, NotificationDataListView, binding_actLine,
          activityMainSwipeRefreshLayout, btnArchive, btnRecent, buttonsLayout, ddlCategory,
          subLine1);
    }
    // Turns the numeric id into its package:type/entry name for the message. For example, a
    // missing btnRecent leaves id as R.id.btnRecent, and the message ends in id/btnRecent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
