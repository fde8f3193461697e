/*
 * Binds the _layout_olt layout: a FrameLayout root with an icon layout, next and previous image
 * buttons, and a ScrollView plus a LinearLayout with radio ids. inflate builds the tree and
 * delegates to bind. bind uses the root itself for frameLayout1 and looks up the other five
 * children, throwing on the first one absent.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutOltBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, because bind casts the root itself for this field instead of
   * looking up a child.
   */
  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final ImageButton nxtBtn;

  @NonNull
  public final ImageButton prevBtn;

  @NonNull
  public final LinearLayout radioLinearLayout1;

  @NonNull
  public final ScrollView radioScrollView;

  private LayoutOltBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout1,
      @NonNull LinearLayout iconLayout, @NonNull ImageButton nxtBtn,
      @NonNull ImageButton prevBtn, @NonNull LinearLayout radioLinearLayout1,
      @NonNull ScrollView radioScrollView) {
    this.rootView = rootView;
    this.frameLayout1 = frameLayout1;
    this.iconLayout = iconLayout;
    this.nxtBtn = nxtBtn;
    this.prevBtn = prevBtn;
    this.radioLinearLayout1 = radioLinearLayout1;
    this.radioScrollView = radioScrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only gives layout parameters. Attaching is done below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout._layout_olt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOltBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before id is assigned, so a root that is not a FrameLayout raises
      // ClassCastException rather than the missing-view message.
      FrameLayout frameLayout1 = (FrameLayout) rootView;

      // Each following step sets id before its lookup, so a break names the first absent child in
      // this order; for example, a layout lacking only prev_btn reports prev_btn.
      id = R.id.icon_layout;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.nxt_btn;
      ImageButton nxtBtn = ViewBindings.findChildViewById(rootView, id);
      if (nxtBtn == null) {
        break missingId;
      }

      id = R.id.prev_btn;
      ImageButton prevBtn = ViewBindings.findChildViewById(rootView, id);
      if (prevBtn == null) {
        break missingId;
      }

      id = R.id.radio_linear_layout_1;
      LinearLayout radioLinearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (radioLinearLayout1 == null) {
        break missingId;
      }

      id = R.id.radio_scrollView;
      ScrollView radioScrollView = ViewBindings.findChildViewById(rootView, id);
      if (radioScrollView == null) {
        break missingId;
      }

      // The root is passed twice: once as the private root and once as frameLayout1.
      return new LayoutOltBinding((FrameLayout) rootView, frameLayout1, iconLayout, nxtBtn,
          prevBtn, radioLinearLayout1, radioScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
