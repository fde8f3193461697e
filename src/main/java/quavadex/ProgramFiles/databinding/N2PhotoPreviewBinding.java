/*
 * Binds the n2_photo_preview layout, a LinearLayout root holding an ImageView and a Button, to
 * typed fields. Both inflate overloads end in bind, which returns only when both views are found
 * and otherwise throws a NullPointerException naming the missing one.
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

public final class N2PhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final Button shareBtn;

  private N2PhotoPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView1,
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
  public static N2PhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static N2PhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. With attachToParent true and a null parent,
    // addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.n2_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static N2PhotoPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // The resource ID share_btn becomes the field shareBtn. If imageView1 is present but this
      // lookup fails, id still holds R.id.share_btn and the message names it.
      id = R.id.share_btn;
      Button shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new N2PhotoPreviewBinding((LinearLayout) rootView, imageView1, shareBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
