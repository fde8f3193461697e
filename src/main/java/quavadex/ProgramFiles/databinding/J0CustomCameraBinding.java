/*
 * Binds the j0_custom_camera layout and exposes its buttons, camera frame, image view, SurfaceView
 * preview and inner LinearLayout. The root is held twice: the private rootView_, which getRoot
 * returns, and the public rootView field, both set to the same LinearLayout by bind. bind looks up
 * the eight child ids in a fixed order and throws naming the first absent one. Otherwise it casts
 * the root to LinearLayout and fills both of those fields with it. The inflate overloads build the
 * tree and hand its root to bind.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class J0CustomCameraBinding implements ViewBinding {
  /**
   * Same object as the public rootView field; getRoot returns this one.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final FrameLayout cameraFrame;

  @NonNull
  public final ImageView cameraImageView;

  @NonNull
  public final Button captureImageButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final SurfaceView previewView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot()
   * refer to one object.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind passes the same root view as both the first argument, stored as rootView_, and the last,
   * stored as rootView.
   */
  private J0CustomCameraBinding(@NonNull LinearLayout rootView_, @NonNull Button button1,
      @NonNull Button button2, @NonNull FrameLayout cameraFrame, @NonNull ImageView cameraImageView,
      @NonNull Button captureImageButton, @NonNull Button doneButton,
      @NonNull LinearLayout linearLayout1, @NonNull SurfaceView previewView,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.button1 = button1;
    this.button2 = button2;
    this.cameraFrame = cameraFrame;
    this.cameraImageView = cameraImageView;
    this.captureImageButton = captureImageButton;
    this.doneButton = doneButton;
    this.linearLayout1 = linearLayout1;
    this.previewView = previewView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static J0CustomCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static J0CustomCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; if attachToParent is true with a null parent,
    // addView throws.
    View root = inflater.inflate(R.layout.j0_custom_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static J0CustomCameraBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // Eight ids are checked, from button1 first to preview_view last; a layout lacking both
    // camera_frame and done_button reports camera_frame.
    missingId: {
      id = R.id.button1;
      @NonNull Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      @NonNull Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.camera_frame;
      @NonNull FrameLayout cameraFrame = ViewBindings.findChildViewById(rootView, id);
      if (cameraFrame == null) {
        break missingId;
      }

      id = R.id.camera_image_view;
      @NonNull ImageView cameraImageView = ViewBindings.findChildViewById(rootView, id);
      if (cameraImageView == null) {
        break missingId;
      }

      id = R.id.capture_image_button;
      @NonNull Button captureImageButton = ViewBindings.findChildViewById(rootView, id);
      if (captureImageButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      @NonNull Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      @NonNull LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.preview_view;
      @NonNull SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // The root is cast here before the constructor call below, so a root that is not a
      // LinearLayout throws a ClassCastException at this line. Passed last, this local becomes the
      // public rootView field; the cast passed first becomes rootView_.
      @NonNull LinearLayout rootView_ = (LinearLayout) rootView;

      return new J0CustomCameraBinding((LinearLayout) rootView, button1, button2, cameraFrame,
          cameraImageView, captureImageButton, doneButton, linearLayout1, previewView, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
