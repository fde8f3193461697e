/*
 * Binds the m2_uploadfile layout, a LinearLayout root with two Buttons, browse and upload. inflate
 * creates the views and passes the root to bind. bind returns an instance only when both buttons
 * are found, and otherwise throws NullPointerException naming the first one that is missing.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class M2UploadfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button browse;

  @NonNull
  public final Button upload;

  private M2UploadfileBinding(@NonNull LinearLayout rootView, @NonNull Button browse,
      @NonNull Button upload) {
    this.rootView = rootView;
    this.browse = browse;
    this.upload = upload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static M2UploadfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static M2UploadfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; addView below performs the attachment and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.m2_uploadfile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static M2UploadfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // browse is checked before upload, so when both are absent the error names browse.
      id = R.id.browse;
      Button browse = ViewBindings.findChildViewById(rootView, id);
      if (browse == null) {
        break missingId;
      }

      id = R.id.upload;
      Button upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      // The root is cast after both lookups, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new M2UploadfileBinding((LinearLayout) rootView, browse, upload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
