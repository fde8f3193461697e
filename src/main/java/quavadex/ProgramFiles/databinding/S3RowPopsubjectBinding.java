/*
 * Binds the s3_row_popsubject layout, a LinearLayout root with one required TextView, txtSubtitle.
 * inflate builds the tree and passes it to bind, which throws naming the id when that TextView is
 * absent.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class S3RowPopsubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtSubtitle;

  /**
   * Private, so instances come only from bind after txtSubtitle has been found non-null.
   */
  private S3RowPopsubjectBinding(@NonNull LinearLayout rootView, @NonNull TextView txtSubtitle) {
    this.rootView = rootView;
    this.txtSubtitle = txtSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S3RowPopsubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S3RowPopsubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView below attaches when asked, and a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.s3_row_popsubject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S3RowPopsubjectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, so the TextView may sit at any depth
      // but cannot be the root itself.
      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      return new S3RowPopsubjectBinding((LinearLayout) rootView, txtSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
