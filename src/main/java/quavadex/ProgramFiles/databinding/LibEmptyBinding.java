/*
 * Binds lib_empty, exposing its LinearLayout root as EmptyData along with the text view
 * txtNoDataMsg. inflate delegates to bind, which requires that text view and throws if it is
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

public final class LibEmptyBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the private root, because bind casts rootView for this field instead of
   * searching for a child.
   */
  @NonNull
  public final LinearLayout EmptyData;

  @NonNull
  public final TextView txtNoDataMsg;

  private LibEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout EmptyData,
      @NonNull TextView txtNoDataMsg) {
    this.rootView = rootView;
    this.EmptyData = EmptyData;
    this.txtNoDataMsg = txtNoDataMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.lib_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before id is assigned, so a root of the wrong type gives ClassCastException,
      // never the missing-view message.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.txtNoDataMsg;
      TextView txtNoDataMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtNoDataMsg == null) {
        break missingId;
      }

      // The root appears twice, as the private root and as EmptyData.
      return new LibEmptyBinding((LinearLayout) rootView, rootView1, txtNoDataMsg);
    }
    // Reached only when txtNoDataMsg is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
