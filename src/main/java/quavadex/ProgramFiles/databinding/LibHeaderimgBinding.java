/*
 * Binds lib_headerimg, exposing its LinearLayout root as AdsHeaderInfo and the image button
 * adsHeaderImg. inflate builds the tree and delegates to bind, which requires that button and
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

public final class LibHeaderimgBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the private root, because bind casts rootView for it instead of looking up
   * a child.
   */
  @NonNull
  public final LinearLayout AdsHeaderInfo;

  @NonNull
  public final ImageButton adsHeaderImg;

  private LibHeaderimgBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout AdsHeaderInfo,
      @NonNull ImageButton adsHeaderImg) {
    this.rootView = rootView;
    this.AdsHeaderInfo = AdsHeaderInfo;
    this.adsHeaderImg = adsHeaderImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibHeaderimgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibHeaderimgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only gives layout parameters. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.lib_headerimg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibHeaderimgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast precedes the id assignment, so a root that is not a LinearLayout throws
      // ClassCastException before any lookup.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.adsHeaderImg;
      ImageButton adsHeaderImg = ViewBindings.findChildViewById(rootView, id);
      if (adsHeaderImg == null) {
        break missingId;
      }

      // The cast root is passed twice, as the private root and as AdsHeaderInfo.
      return new LibHeaderimgBinding((LinearLayout) rootView, rootView1, adsHeaderImg);
    }
    // With a single lookup, this is reached only when adsHeaderImg is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
