/*
 * Binds the s3_row_olt layout: a FrameLayout root holding two ImageButtons, two LinearLayouts and
 * a ScrollView, each located by id. The root is stored twice, as rootView and as frameLayout1, so
 * getRoot and the public field both give the same FrameLayout. inflate builds the tree and defers
 * to bind, which throws with the id's resource name when any of the five child lookups fails.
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

public final class S3RowOltBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both constructor arguments.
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

  private S3RowOltBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout1,
      @NonNull LinearLayout iconLayout, @NonNull ImageButton nxtBtn, @NonNull ImageButton prevBtn,
      @NonNull LinearLayout radioLinearLayout1, @NonNull ScrollView radioScrollView) {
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
  public static S3RowOltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S3RowOltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached at inflate time, so the FrameLayout root is what comes back. A true
    // attachToParent then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.s3_row_olt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S3RowOltBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast before any lookup, so a root that is not a FrameLayout raises
    // ClassCastException before a missing child could be reported.
    missingId: {
      // The root view itself serves as frameLayout1
      FrameLayout frameLayout1 = (FrameLayout) rootView;

      // The ids use underscores while the fields use camel case; for example, nxt_btn maps to
      // nxtBtn and radio_linear_layout_1 to radioLinearLayout1.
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

      return new S3RowOltBinding(frameLayout1, frameLayout1, iconLayout, nxtBtn, prevBtn,
          radioLinearLayout1, radioScrollView);
    }
    // id holds the first lookup that returned null, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
