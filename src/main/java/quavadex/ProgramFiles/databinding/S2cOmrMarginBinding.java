/*
 * Binds the s2c_omr_margin layout, a ConstraintLayout root holding a process button, a try-again
 * button and a CropImageView, to final fields. The inflate overloads build the tree and pass the
 * root to bind. bind requires all three children and looks them up in that order. It throws a
 * NullPointerException naming the first absent id, or otherwise returns a new binding.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.KotlinCode.Cropper.CropImageView;
import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class S2cOmrMarginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view types and root as the s2b_omr_crop binding, but the first button is btnProcess
   * instead of btnCrop.
   */
  @NonNull
  public final Button btnProcess;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final CropImageView cropImageView;

  private S2cOmrMarginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnProcess,
      @NonNull Button btnTryAgain, @NonNull CropImageView cropImageView) {
    this.rootView = rootView;
    this.btnProcess = btnProcess;
    this.btnTryAgain = btnTryAgain;
    this.cropImageView = cropImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S2cOmrMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S2cOmrMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout root even when attachToParent is true.
    View root = inflater.inflate(R.layout.s2c_omr_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S2cOmrMarginBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported by its id.
    int id;
    missingId: {
      id = R.id.btnProcess;
      Button btnProcess = ViewBindings.findChildViewById(rootView, id);
      if (btnProcess == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      // As in the s2b_omr_crop binding, a view of another class under cropImageView makes this
      // assignment throw ClassCastException rather than be reported as missing.
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new S2cOmrMarginBinding((ConstraintLayout) rootView, btnProcess, btnTryAgain,
          cropImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
