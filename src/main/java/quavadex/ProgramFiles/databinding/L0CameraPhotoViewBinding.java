/*
 * Binds the camera photo layout's ImageView and upload Button to typed fields under a LinearLayout
 * root. inflate builds the tree from R.layout.l0_camera_photo_view and passes it to bind. bind
 * looks up the ImageView first, then the Button. It builds the binding only when both exist;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class L0CameraPhotoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ClickProfilePic;

  @NonNull
  public final Button btnUploadProfilePic;

  /**
   * Private; only bind constructs instances, after both lookups have succeeded.
   */
  private L0CameraPhotoViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ClickProfilePic, @NonNull Button btnUploadProfilePic) {
    this.rootView = rootView;
    this.ClickProfilePic = ClickProfilePic;
    this.btnUploadProfilePic = btnUploadProfilePic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static L0CameraPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static L0CameraPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root layout params from it; addView is called
    // only when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.l0_camera_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static L0CameraPhotoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // ClickProfilePic is checked first, so if both views are absent the message names
      // ClickProfilePic.
      id = R.id.ClickProfilePic;
      ImageView ClickProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ClickProfilePic == null) {
        break missingId;
      }

      id = R.id.btnUploadProfilePic;
      Button btnUploadProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadProfilePic == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new L0CameraPhotoViewBinding((LinearLayout) rootView, ClickProfilePic,
          btnUploadProfilePic);
    }
    // For example, if btnUploadProfilePic is absent, the message ends with the package name
    // followed by :id/btnUploadProfilePic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
