/*
 * Holds typed references to the views of the profile screen, so callers reach them without
 * repeated id lookups. An instance comes from inflate, which builds the tree from
 * R.layout.j0_layout_profile and passes it to bind, or from bind applied to a tree that already
 * exists. bind finds each required child by id and wraps the included action-bar line in its own
 * binding. It calls the private constructor only after every lookup succeeds, so every public
 * field of a built instance is non-null and stays fixed.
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

public final class J0LayoutProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ProfileDataLayout;

  @NonNull
  public final LibActionbarlineBinding actLine;

  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final LinearLayout imagLayout;

  @NonNull
  public final ImageView profPic;

  @NonNull
  public final TableLayout profileData;

  @NonNull
  public final Button updProfile;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private J0LayoutProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout ProfileDataLayout, @NonNull LibActionbarlineBinding actLine,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout,
      @NonNull LinearLayout imagLayout, @NonNull ImageView profPic,
      @NonNull TableLayout profileData, @NonNull Button updProfile) {
    this.rootView = rootView;
    this.ProfileDataLayout = ProfileDataLayout;
    this.actLine = actLine;
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.imagLayout = imagLayout;
    this.profPic = profPic;
    this.profileData = profileData;
    this.updProfile = updProfile;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout; bind casts the root to that type, so
   * a root of any other type fails there with ClassCastException.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static J0LayoutProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only to build layout params, and attaching is done separately
   * by addView. If attachToParent is true, parent must be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static J0LayoutProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.j0_layout_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static J0LayoutProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out past the constructor call while id still holds that view's id.
    // Lookups run in a fixed order, so when several views are absent only the first is reported.
    missingId: {
      id = R.id.ProfileDataLayout;
      LinearLayout ProfileDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (ProfileDataLayout == null) {
        break missingId;
      }

      id = R.id.actLine;
      View _actLine = ViewBindings.findChildViewById(rootView, id);
      if (_actLine == null) {
        break missingId;
      }
      // The included action-bar view is wrapped in its own binding, so its children are reached
      // through actLine and not through this class.
      LibActionbarlineBinding actLine = LibActionbarlineBinding.bind(_actLine);

      id = R.id.activity_main_swipe_refresh_layout;
      SwipeRefreshLayout activityMainSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityMainSwipeRefreshLayout == null) {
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

      id = R.id.updProfile;
      Button updProfile = ViewBindings.findChildViewById(rootView, id);
      if (updProfile == null) {
        break missingId;
      }

      return new J0LayoutProfileBinding((RelativeLayout) rootView, ProfileDataLayout, actLine,
          activityMainSwipeRefreshLayout, imagLayout, profPic, profileData, updProfile);
    }
    // getResourceName turns the int id into a readable name; for example, if prof_pic is absent,
    // the message ends with the package name followed by :id/prof_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
