/*
 * Binds the s2a_omr_camera layout under a ConstraintLayout root: a capture button, a SurfaceView
 * overlay, a CameraX PreviewView, a seek bar and two text views, all required. Inflation hands the
 * root to bind, which finds the six children by id in declaration order. It returns a binding
 * holding them, or throws a NullPointerException naming the first id it cannot find. Callers get
 * the root from getRoot and reach each child through its final field.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class S2aOmrCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCapture;

  /**
   * The view types are fixed by bind's typed lookups, so changing this SurfaceView or the
   * PreviewView in the layout means changing the matching field and lookup too.
   */
  @NonNull
  public final SurfaceView overlay;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textViewX;

  @NonNull
  public final TextView textViewY;

  private S2aOmrCameraBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCapture,
      @NonNull SurfaceView overlay, @NonNull PreviewView previewView, @NonNull SeekBar seekBar,
      @NonNull TextView textViewX, @NonNull TextView textViewY) {
    this.rootView = rootView;
    this.btnCapture = btnCapture;
    this.overlay = overlay;
    this.previewView = previewView;
    this.seekBar = seekBar;
    this.textViewX = textViewX;
    this.textViewY = textViewY;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S2aOmrCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built unattached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S2aOmrCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.s2a_omr_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S2aOmrCameraBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported by its id.
    int id;
    missingId: {
      id = R.id.btnCapture;
      Button btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.overlay;
      SurfaceView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.previewView;
      // PreviewView comes from androidx.camera.view, which must be on the classpath for this
      // lookup to compile and run.
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textViewX;
      TextView textViewX = ViewBindings.findChildViewById(rootView, id);
      if (textViewX == null) {
        break missingId;
      }

      id = R.id.textViewY;
      TextView textViewY = ViewBindings.findChildViewById(rootView, id);
      if (textViewY == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a layout root of any other type throws
      // ClassCastException.
      return new S2aOmrCameraBinding((ConstraintLayout) rootView, btnCapture, overlay, previewView,
          seekBar, textViewX, textViewY);
    }
    // Example: if the layout lacks textViewY, the five earlier lookups succeed and the message
    // names textViewY.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
