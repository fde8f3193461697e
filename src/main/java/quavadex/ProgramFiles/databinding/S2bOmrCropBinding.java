/*
 * Binds the s2b_omr_crop layout under a ConstraintLayout root: a crop button, a try-again button
 * and a CropImageView from the quavadex.KotlinCode.Cropper package. bind looks up these three
 * required children by id in that order. It throws a NullPointerException with the name of the
 * first missing id, or returns a binding that holds them with the root.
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

public final class S2bOmrCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCrop;

  @NonNull
  public final Button btnTryAgain;

  /**
   * Typed as quavadex.KotlinCode.Cropper.CropImageView, so callers reach that class's members
   * without casting.
   */
  @NonNull
  public final CropImageView cropImageView;

  private S2bOmrCropBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCrop,
      @NonNull Button btnTryAgain, @NonNull CropImageView cropImageView) {
    this.rootView = rootView;
    this.btnCrop = btnCrop;
    this.btnTryAgain = btnTryAgain;
    this.cropImageView = cropImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S2bOmrCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S2bOmrCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so that bind receives the layout root. Attaching,
    // if asked, goes through parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.s2b_omr_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S2bOmrCropBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported by its id.
    int id;
    missingId: {
      id = R.id.btnCrop;
      Button btnCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnCrop == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      // The view must be the CropImageView from quavadex.KotlinCode.Cropper, or this assignment
      // throws ClassCastException.
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the root must also be a
      // ConstraintLayout, or the cast throws.
      return new S2bOmrCropBinding((ConstraintLayout) rootView, btnCrop, btnTryAgain, cropImageView);
    }
    // Example: with btnCrop present but btnTryAgain absent, the method stops before the
    // cropImageView lookup and reports btnTryAgain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
