/*
 * Binds the s3_layout_popsubject layout to its single required ListView and keeps it with the
 * LinearLayout root. Both inflate overloads end in bind, which throws naming the id if the list is
 * absent.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class S3LayoutPopsubjectBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout to fill this field, so bind must receive the root of
   * this layout, not an inner view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView PopSubjectListView;

  private S3LayoutPopsubjectBinding(@NonNull LinearLayout rootView,
      @NonNull ListView PopSubjectListView) {
    this.rootView = rootView;
    this.PopSubjectListView = PopSubjectListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S3LayoutPopsubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S3LayoutPopsubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the root view itself is returned. When asked, it is added
    // to parent afterwards, and parent must then not be null.
    View root = inflater.inflate(R.layout.s3_layout_popsubject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S3LayoutPopsubjectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.PopSubjectListView;
      ListView PopSubjectListView = ViewBindings.findChildViewById(rootView, id);
      if (PopSubjectListView == null) {
        break missingId;
      }

      return new S3LayoutPopsubjectBinding((LinearLayout) rootView, PopSubjectListView);
    }
    // There is only one lookup, so id here is always PopSubjectListView's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
