/*
 * Binds the home grid cell layout: an image view, a linear layout and three text views. bind finds
 * each by id in a fixed order, then either builds the binding or throws an exception naming the
 * first id not found.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unused")
public final class XRowHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.item_image, so the field name and the layout id are spelled differently;
   * search the layout for item_image, not itemImage.
   */
  @NonNull
  public final ImageView itemImage;

  /**
   * Found under R.id.item_text, with the same spelling difference as itemImage.
   */
  @NonNull
  public final TextView itemText;

  @NonNull
  public final LinearLayout lnrImageView;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtSubTitle;

  private XRowHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemImage,
      @NonNull TextView itemText, @NonNull LinearLayout lnrImageView,
      @NonNull TextView txtCount, @NonNull TextView txtSubTitle) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemText = itemText;
    this.lnrImageView = lnrImageView;
    this.txtCount = txtCount;
    this.txtSubTitle = txtSubTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XRowHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XRowHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.x_row_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XRowHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks stop at the first null. If item_text and txtCount are both absent, only item_text
      // is named.
      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.lnrImageView;
      LinearLayout lnrImageView = ViewBindings.findChildViewById(rootView, id);
      if (lnrImageView == null) {
        break missingId;
      }

      id = R.id.txtCount;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five children are found, so a root of
      // another type fails here.
      return new XRowHomeBinding((RelativeLayout) rootView, itemImage, itemText, lnrImageView,
          txtCount, txtSubTitle);
    }
    // For a missing txtSubTitle, the message becomes "Missing required view with ID: " plus a name
    // of the form "<package>:id/txtSubTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
