/*
 * Binds the s3_omr_onscreen layout: two Buttons and a TableLayout found under a ConstraintLayout
 * root. inflate builds the tree and passes it to bind. bind checks the three ids in order and
 * either returns a binding holding all of them or throws for the first one missing.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class S3OmrOnscreenBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSaveAnswer;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final TableLayout tableResponse;

  private S3OmrOnscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSaveAnswer, @NonNull Button btnTryAgain,
      @NonNull TableLayout tableResponse) {
    this.rootView = rootView;
    this.btnSaveAnswer = btnSaveAnswer;
    this.btnTryAgain = btnTryAgain;
    this.tableResponse = tableResponse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S3OmrOnscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root stays detached and gets no
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S3OmrOnscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.s3_omr_onscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S3OmrOnscreenBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order btnSaveAnswer, btnTryAgain, tableResponse. id tracks the current
    // one, so the message after the block names the first absent view.
    missingId: {
      id = R.id.btnSaveAnswer;
      Button btnSaveAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAnswer == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.tableResponse;
      TableLayout tableResponse = ViewBindings.findChildViewById(rootView, id);
      if (tableResponse == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here.
      return new S3OmrOnscreenBinding((ConstraintLayout) rootView, btnSaveAnswer, btnTryAgain,
          tableResponse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
