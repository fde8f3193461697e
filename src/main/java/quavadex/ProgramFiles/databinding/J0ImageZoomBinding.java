/*
 * Binds the j0_image_zoom layout, a FrameLayout root holding one ImageView, expandedImage. bind
 * returns the binding when that id is found beneath the root and otherwise throws with its
 * resource name. The inflate overloads create the tree and delegate to bind.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class J0ImageZoomBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout's top view must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView expandedImage;

  private J0ImageZoomBinding(@NonNull FrameLayout rootView, @NonNull ImageView expandedImage) {
    this.rootView = rootView;
    this.expandedImage = expandedImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static J0ImageZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static J0ImageZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.j0_image_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static J0ImageZoomBinding bind(@NonNull View rootView) {
    // With a single lookup, any missing-view error here always names expandedImage.
    int id;
    missingId: {
      id = R.id.expandedImage;
      @NonNull ImageView expandedImage = ViewBindings.findChildViewById(rootView, id);
      if (expandedImage == null) {
        break missingId;
      }

      return new J0ImageZoomBinding((FrameLayout) rootView, expandedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
