/*
 * Binds the responsedialog layout, rooted at a RelativeLayout, to an ImageButton, an EditText, a
 * HorizontalScrollView, two LinearLayouts and a Button. inflate builds the view tree from the
 * resource and passes its root to bind. bind resolves the six children in order and throws with
 * the resource name of the first one it cannot find. Only bind constructs instances, so every
 * field of a returned binding is non-null.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResponsedialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton attachBtn;

  /**
   * Only the view is bound here; reading or checking its text is left to the caller.
   */
  @NonNull
  public final EditText edResponse;

  @NonNull
  public final HorizontalScrollView horScrollView;

  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * A LinearLayout that callers can add child views to at runtime; bind leaves it as inflated.
   */
  @NonNull
  public final LinearLayout linearMedia;

  @NonNull
  public final Button responseBtn;

  /**
   * Parameters follow the order in which bind finds the views and passes them positionally.
   */
  private ResponsedialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton attachBtn,
      @NonNull EditText edResponse, @NonNull HorizontalScrollView horScrollView,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearMedia,
      @NonNull Button responseBtn) {
    this.rootView = rootView;
    this.attachBtn = attachBtn;
    this.edResponse = edResponse;
    this.horScrollView = horScrollView;
    this.linearLayout1 = linearLayout1;
    this.linearMedia = linearMedia;
    this.responseBtn = responseBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResponsedialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached and with no layout params from a container, so the caller
    // must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResponsedialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below is the single point where the root can
    // be attached.
    View root = inflater.inflate(R.layout.responsedialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * attachBtn is checked first and responseBtn last, so with several absent views the error names
   * the earliest in that order.
   */
  @NonNull
  public static ResponsedialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.attachBtn;
      ImageButton attachBtn = ViewBindings.findChildViewById(rootView, id);
      if (attachBtn == null) {
        break missingId;
      }

      id = R.id.edResponse;
      EditText edResponse = ViewBindings.findChildViewById(rootView, id);
      if (edResponse == null) {
        break missingId;
      }

      id = R.id.horScrollView;
      HorizontalScrollView horScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horScrollView == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearMedia;
      LinearLayout linearMedia = ViewBindings.findChildViewById(rootView, id);
      if (linearMedia == null) {
        break missingId;
      }

      id = R.id.responseBtn;
      Button responseBtn = ViewBindings.findChildViewById(rootView, id);
      if (responseBtn == null) {
        break missingId;
      }

      // The cast requires the responsedialog root to be a RelativeLayout, or a ClassCastException
      // is thrown.
      return new ResponsedialogBinding((RelativeLayout) rootView, attachBtn, edResponse,
          horScrollView, linearLayout1, linearMedia, responseBtn);
    }
    // For example, an absent linearMedia produces a message ending in id/linearMedia.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
