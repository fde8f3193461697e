/*
 * Binds the j0_camera_photo_view layout, a LinearLayout root holding an ImageView and a share
 * Button. bind looks up imageView1 and then share_btn, returning the binding when both exist and
 * otherwise throwing with the name of the first one absent. The inflate overloads create the tree
 * and delegate to bind.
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

public final class J0CameraPhotoViewBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top view must be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final Button shareBtn;

  private J0CameraPhotoViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView1,
      @NonNull Button shareBtn) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.shareBtn = shareBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static J0CameraPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static J0CameraPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachToParent assumes it is non-null.
    View root = inflater.inflate(R.layout.j0_camera_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static J0CameraPhotoViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.imageView1;
      @NonNull ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.share_btn;
      @NonNull Button shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      // Both children were found before this point, so every field of the result is non-null.
      return new J0CameraPhotoViewBinding((LinearLayout) rootView, imageView1, shareBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
