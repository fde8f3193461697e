/*
 * Binds the qno_textview_layout layout. inflate creates the view tree from the resource and passes
 * its root to bind, which finds a FrameLayout and a TextView beneath it and keeps them in final
 * fields. Instances are built only through bind, so each returned binding has both children set.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QnoTextviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The capitalized field name follows the id R.id.LayoutQno exactly as written in the layout.
   */
  @NonNull
  public final FrameLayout LayoutQno;

  @NonNull
  public final TextView txtQnoPop;

  private QnoTextviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout LayoutQno, @NonNull TextView txtQnoPop) {
    this.rootView = rootView;
    this.LayoutQno = LayoutQno;
    this.txtQnoPop = txtQnoPop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QnoTextviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QnoTextviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; attachment is left to the
    // explicit addView, so the view is not added twice.
    View root = inflater.inflate(R.layout.qno_textview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QnoTextviewLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    // LayoutQno is checked before txtQnoPop, so when both are absent the error names LayoutQno.
    missingId: {
      id = R.id.LayoutQno;
      FrameLayout LayoutQno = ViewBindings.findChildViewById(rootView, id);
      if (LayoutQno == null) {
        break missingId;
      }

      id = R.id.txtQnoPop;
      TextView txtQnoPop = ViewBindings.findChildViewById(rootView, id);
      if (txtQnoPop == null) {
        break missingId;
      }

      // This cast needs the layout root to be a LinearLayout.
      return new QnoTextviewLayoutBinding((LinearLayout) rootView, LayoutQno, txtQnoPop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first absent id, for example one ending in
    // id/txtQnoPop.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
