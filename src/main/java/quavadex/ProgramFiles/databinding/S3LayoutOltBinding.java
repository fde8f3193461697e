/*
 * Binds the s3_layout_olt layout. inflate builds the tree and passes its LinearLayout root to
 * bind, which finds ten required children by id and stores them in final fields. One child,
 * actLine, is not kept as a raw view; it is wrapped by LibActionbarlineBinding.bind, so callers
 * reach its contents through that nested binding. The first absent id ends bind with an exception
 * naming it, and no binding is returned.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class S3LayoutOltBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TxtQCnt;

  @NonNull
  public final TextView TxtSubject;

  @NonNull
  public final TextView TxtTestName;

  @NonNull
  public final TextView TxtTimer;

  /**
   * Nested binding built during bind from the view with id actLine, rather than the view itself.
   */
  @NonNull
  public final LibActionbarlineBinding actLine;

  @NonNull
  public final ImageButton imgAction;

  @NonNull
  public final ImageButton imgLogo;

  /**
   * Field names follow the ids in camel case: linear_Scroll becomes linearScroll and top_view
   * becomes topView.
   */
  @NonNull
  public final LinearLayout linearScroll;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView txtQno;

  private S3LayoutOltBinding(@NonNull LinearLayout rootView, @NonNull TextView TxtQCnt,
      @NonNull TextView TxtSubject, @NonNull TextView TxtTestName, @NonNull TextView TxtTimer,
      @NonNull LibActionbarlineBinding actLine, @NonNull ImageButton imgAction,
      @NonNull ImageButton imgLogo, @NonNull LinearLayout linearScroll,
      @NonNull LinearLayout topView, @NonNull TextView txtQno) {
    this.rootView = rootView;
    this.TxtQCnt = TxtQCnt;
    this.TxtSubject = TxtSubject;
    this.TxtTestName = TxtTestName;
    this.TxtTimer = TxtTimer;
    this.actLine = actLine;
    this.imgAction = imgAction;
    this.imgLogo = imgLogo;
    this.linearScroll = linearScroll;
    this.topView = topView;
    this.txtQno = txtQno;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S3LayoutOltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S3LayoutOltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the layout params fit it. The returned view is the inflated root,
    // which is attached by hand below when attachToParent is true, and in that case parent must
    // not be null.
    View root = inflater.inflate(R.layout.s3_layout_olt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S3LayoutOltBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and id keeps that id so the code after the block can report
    // it. ViewBindings.findChildViewById searches only under rootView's children, not rootView
    // itself.
    missingId: {
      id = R.id.TxtQCnt;
      TextView TxtQCnt = ViewBindings.findChildViewById(rootView, id);
      if (TxtQCnt == null) {
        break missingId;
      }

      id = R.id.TxtSubject;
      TextView TxtSubject = ViewBindings.findChildViewById(rootView, id);
      if (TxtSubject == null) {
        break missingId;
      }

      id = R.id.TxtTestName;
      TextView TxtTestName = ViewBindings.findChildViewById(rootView, id);
      if (TxtTestName == null) {
        break missingId;
      }

      id = R.id.TxtTimer;
      TextView TxtTimer = ViewBindings.findChildViewById(rootView, id);
      if (TxtTimer == null) {
        break missingId;
      }

      id = R.id.actLine;
      View actLine = ViewBindings.findChildViewById(rootView, id);
      if (actLine == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups. If one of those then misses, this nested
      // binding is dropped along with the rest.
      LibActionbarlineBinding binding_actLine = LibActionbarlineBinding.bind(actLine);

      id = R.id.imgAction;
      ImageButton imgAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAction == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageButton imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.linear_Scroll;
      LinearLayout linearScroll = ViewBindings.findChildViewById(rootView, id);
      if (linearScroll == null) {
        break missingId;
      }

      id = R.id.top_view;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.txtQno;
      TextView txtQno = ViewBindings.findChildViewById(rootView, id);
      if (txtQno == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout. Any other root type raises
      // ClassCastException here even when every child was found.
      return new S3LayoutOltBinding((LinearLayout) rootView, TxtQCnt, TxtSubject, TxtTestName,
          TxtTimer, binding_actLine, imgAction, imgLogo, linearScroll, topView, txtQno);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
