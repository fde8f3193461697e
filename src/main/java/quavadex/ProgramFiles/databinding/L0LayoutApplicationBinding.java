/*
 * Binds l0_layout_application, a RelativeLayout that holds a swipe-refresh container, two payment
 * buttons, a profile picture, a profile table and an included action-bar line. inflate creates the
 * tree and passes it to bind. bind finds each child by id in a fixed order and, for the included
 * line, builds a nested LibActionbarlineBinding, so that line's views are reached through actLine.
 * Any missing view stops construction with a NullPointerException that names that id.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class L0LayoutApplicationBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ProfileDataLayout;

  /**
   * A nested binding rather than a raw view; its root is the view with id actLine found under this
   * layout.
   */
  @NonNull
  public final LibActionbarlineBinding actLine;

  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final LinearLayout btn2Layout;

  @NonNull
  public final Button btnPayOnl;

  @NonNull
  public final Button btnPayValidate;

  @NonNull
  public final LinearLayout imagLayout;

  @NonNull
  public final ImageView profPic;

  @NonNull
  public final TableLayout profileData;

  /**
   * Private, so only bind creates instances, and only once all nine children are non-null.
   */
  private L0LayoutApplicationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout ProfileDataLayout, @NonNull LibActionbarlineBinding actLine,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout,
      @NonNull LinearLayout btn2Layout, @NonNull Button btnPayOnl, @NonNull Button btnPayValidate,
      @NonNull LinearLayout imagLayout, @NonNull ImageView profPic,
      @NonNull TableLayout profileData) {
    this.rootView = rootView;
    this.ProfileDataLayout = ProfileDataLayout;
    this.actLine = actLine;
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.btn2Layout = btn2Layout;
    this.btnPayOnl = btnPayOnl;
    this.btnPayValidate = btnPayValidate;
    this.imagLayout = imagLayout;
    this.profPic = profPic;
    this.profileData = profileData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static L0LayoutApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static L0LayoutApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. Attaching is done by hand below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.l0_layout_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static L0LayoutApplicationBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being checked, so a break reports the first missing view in lookup
    // order; for example, ProfileDataLayout is reported before actLine.
    missingId: {
      id = R.id.ProfileDataLayout;
      LinearLayout ProfileDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (ProfileDataLayout == null) {
        break missingId;
      }

      id = R.id.actLine;
      // Looked up as a plain View because the included layout decides its type.
      // LibActionbarlineBinding.bind then casts it to LinearLayout, which throws
      // ClassCastException if the included root is another type.
      View actLine = ViewBindings.findChildViewById(rootView, id);
      if (actLine == null) {
        break missingId;
      }
      // Bound before the remaining lookups, so a wrong root type in the included layout fails here
      // even when later children are missing.
      LibActionbarlineBinding binding_actLine = LibActionbarlineBinding.bind(actLine);

      id = R.id.activity_main_swipe_refresh_layout;
      SwipeRefreshLayout activityMainSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityMainSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.btn2Layout;
      LinearLayout btn2Layout = ViewBindings.findChildViewById(rootView, id);
      if (btn2Layout == null) {
        break missingId;
      }

      id = R.id.btnPayOnl;
      Button btnPayOnl = ViewBindings.findChildViewById(rootView, id);
      if (btnPayOnl == null) {
        break missingId;
      }

      id = R.id.btnPayValidate;
      Button btnPayValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnPayValidate == null) {
        break missingId;
      }

      id = R.id.imagLayout;
      LinearLayout imagLayout = ViewBindings.findChildViewById(rootView, id);
      if (imagLayout == null) {
        break missingId;
      }

      id = R.id.prof_pic;
      ImageView profPic = ViewBindings.findChildViewById(rootView, id);
      if (profPic == null) {
        break missingId;
      }

      id = R.id.profile_data;
      TableLayout profileData = ViewBindings.findChildViewById(rootView, id);
      if (profileData == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a RelativeLayout.
      return new L0LayoutApplicationBinding((RelativeLayout) rootView, ProfileDataLayout,
          binding_actLine, activityMainSwipeRefreshLayout, btn2Layout, btnPayOnl, btnPayValidate,
          imagLayout, profPic, profileData);
    }
    // Reached only by a break; the id left at the failing step becomes the resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
