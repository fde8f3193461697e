/*
 * Wraps the tree built from R.layout.c2_videophoto_preview, whose root is a LinearLayout, in an
 * object holding its ImageView and Button. inflate builds the tree and calls bind. bind looks up
 * the two ids in order and constructs the binding only if both are found; otherwise it throws
 * naming the first id not found.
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

public final class C2VideophotoPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final Button shareBtn;

  /**
   * Called only by bind, after both lookups have returned non-null.
   */
  private C2VideophotoPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView1,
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
  public static C2VideophotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static C2VideophotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view equal to the layout's own root. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.c2_videophoto_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static C2VideophotoPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // The id entry is share_btn, while the field is shareBtn.
      id = R.id.share_btn;
      Button shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      // The cast to LinearLayout follows both lookups, so a wrong root class shows up as
      // ClassCastException.
      return new C2VideophotoPreviewBinding((LinearLayout) rootView, imageView1, shareBtn);
    }
    // If both views were absent, only imageView1 would be named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
