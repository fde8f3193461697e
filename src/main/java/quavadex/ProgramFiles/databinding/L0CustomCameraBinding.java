/*
 * Wraps the l0_custom_camera layout so callers reach its buttons, camera frame, image view and
 * surface preview through typed fields instead of repeated id lookups. Callers use either inflate
 * overload, which builds the view tree and hands it to bind, or call bind directly on a tree they
 * already have. bind checks every required child before it builds the instance, so a returned
 * binding never holds a null view. The root is held twice: in the private rootView_ that getRoot
 * returns and in the public rootView field, and both point to the same LinearLayout.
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

public final class L0CustomCameraBinding implements ViewBinding {

  /**
   * Backs getRoot. It is the same object as the public rootView field, because bind passes the
   * cast root for both.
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

  @NonNull
  public final LinearLayout rootView;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private L0CustomCameraBinding(@NonNull LinearLayout rootView_, @NonNull Button button1,
      @NonNull Button button2, @NonNull FrameLayout cameraFrame,
      @NonNull ImageView cameraImageView, @NonNull Button captureImageButton,
      @NonNull Button doneButton, @NonNull LinearLayout linearLayout1,
      @NonNull SurfaceView previewView, @NonNull LinearLayout rootView) {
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
  public static L0CustomCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, so the root gets no parent-derived
    // layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static L0CustomCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only supplies layout parameters.
    // Attaching happens below when asked, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.l0_custom_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static L0CustomCameraBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup, so breaking out of this block leaves id
    // naming the first missing view in this order. For example, if button1 exists but button2 does
    // not, the message names button2.
    missingId: {
      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.camera_frame;
      FrameLayout cameraFrame = ViewBindings.findChildViewById(rootView, id);
      if (cameraFrame == null) {
        break missingId;
      }

      id = R.id.camera_image_view;
      ImageView cameraImageView = ViewBindings.findChildViewById(rootView, id);
      if (cameraImageView == null) {
        break missingId;
      }

      id = R.id.capture_image_button;
      Button captureImageButton = ViewBindings.findChildViewById(rootView, id);
      if (captureImageButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // This cast, and the one passed to the constructor, throws ClassCastException if the
      // layout's root is not a LinearLayout.
      LinearLayout rootView1 = (LinearLayout) rootView;

      return new L0CustomCameraBinding((LinearLayout) rootView, button1, button2, cameraFrame,
          cameraImageView, captureImageButton, doneButton, linearLayout1, previewView, rootView1);
    }
    // Reached only through a break; the failing id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
