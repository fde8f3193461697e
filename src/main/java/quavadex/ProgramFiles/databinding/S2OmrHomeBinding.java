/*
 * Gives typed access to the four buttons of the s2_omr_home layout, btnCapture, btnChoose,
 * btnDownload and btnOnScreen, under a RelativeLayout root. An inflate call builds the tree from
 * that layout and passes it to bind. bind requires all four buttons and checks them in field
 * order. It throws a NullPointerException naming the first one missing, or, with all present,
 * wraps them and the root in a new instance.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class S2OmrHomeBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a RelativeLayout, so callers can use it as content
   * without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCapture;

  @NonNull
  public final Button btnChoose;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnOnScreen;

  private S2OmrHomeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCapture,
      @NonNull Button btnChoose, @NonNull Button btnDownload, @NonNull Button btnOnScreen) {
    this.rootView = rootView;
    this.btnCapture = btnCapture;
    this.btnChoose = btnChoose;
    this.btnDownload = btnDownload;
    this.btnOnScreen = btnOnScreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S2OmrHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S2OmrHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent says, so that the returned view is the layout root
    // rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.s2_omr_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S2OmrHomeBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported by its id.
    int id;
    missingId: {
      id = R.id.btnCapture;
      // Each lookup reuses the shared id variable, so whatever it holds when the block is left is
      // the id to report.
      Button btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btnChoose;
      Button btnChoose = ViewBindings.findChildViewById(rootView, id);
      if (btnChoose == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnOnScreen;
      Button btnOnScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnOnScreen == null) {
        break missingId;
      }

      return new S2OmrHomeBinding((RelativeLayout) rootView, btnCapture, btnChoose, btnDownload,
          btnOnScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
