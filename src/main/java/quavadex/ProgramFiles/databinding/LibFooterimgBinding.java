/*
 * Binds lib_footerimg, exposing its LinearLayout root as AdsFooterInfo and the image button
 * adsFooterImg. inflate builds the tree and delegates to bind, which requires that button and
 * fails with a NullPointerException naming its id when the button is absent.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LibFooterimgBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the private root, because bind casts rootView for it instead of looking up
   * a child.
   */
  @NonNull
  public final LinearLayout AdsFooterInfo;

  @NonNull
  public final ImageButton adsFooterImg;

  private LibFooterimgBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout AdsFooterInfo,
      @NonNull ImageButton adsFooterImg) {
    this.rootView = rootView;
    this.AdsFooterInfo = AdsFooterInfo;
    this.adsFooterImg = adsFooterImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibFooterimgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibFooterimgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only gives layout parameters. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.lib_footerimg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibFooterimgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast precedes the id assignment, so a root that is not a LinearLayout throws
      // ClassCastException before any lookup.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.adsFooterImg;
      ImageButton adsFooterImg = ViewBindings.findChildViewById(rootView, id);
      if (adsFooterImg == null) {
        break missingId;
      }

      // The cast root is passed twice, as the private root and as AdsFooterInfo.
      return new LibFooterimgBinding((LinearLayout) rootView, rootView1, adsFooterImg);
    }
    // With a single lookup, this is reached only when adsFooterImg is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
