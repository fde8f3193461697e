/*
 * Wraps the tree built from R.layout.c2_row_videochat_message, whose root is a LinearLayout, in an
 * object of ten final view fields. It uses the same ids, field names and lookup order as
 * C2RowPotraitvideochatMessageBinding, and differs only in the layout resource it inflates.
 * inflate builds the tree and passes its root to bind. bind returns a binding only when every id
 * is found; otherwise it throws with the resource name of the first id not found.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A distinct final type whose fields match C2RowPotraitvideochatMessageBinding. The two are
 * related only through ViewBinding.
 */
public final class C2RowVideochatMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView AudioCaption;

  @NonNull
  public final ImageView AudioChatPlayImg;

  @NonNull
  public final LinearLayout AudioLayout;

  @NonNull
  public final LinearLayout ImageLayout;

  @NonNull
  public final TextView ImgCaption;

  @NonNull
  public final TextView QuizCaption;

  @NonNull
  public final ImageView QuizImg;

  @NonNull
  public final LinearLayout QuizLayout;

  @NonNull
  public final ImageView chatRespImg;

  @NonNull
  public final TextView resp;

  /**
   * Private and reached only from bind, so every argument has already been checked against null.
   */
  private C2RowVideochatMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView AudioCaption, @NonNull ImageView AudioChatPlayImg,
      @NonNull LinearLayout AudioLayout, @NonNull LinearLayout ImageLayout,
      @NonNull TextView ImgCaption, @NonNull TextView QuizCaption, @NonNull ImageView QuizImg,
      @NonNull LinearLayout QuizLayout, @NonNull ImageView chatRespImg, @NonNull TextView resp) {
    this.rootView = rootView;
    this.AudioCaption = AudioCaption;
    this.AudioChatPlayImg = AudioChatPlayImg;
    this.AudioLayout = AudioLayout;
    this.ImageLayout = ImageLayout;
    this.ImgCaption = ImgCaption;
    this.QuizCaption = QuizCaption;
    this.QuizImg = QuizImg;
    this.QuizLayout = QuizLayout;
    this.chatRespImg = chatRespImg;
    this.resp = resp;
  }

  /**
   * The LinearLayout return type narrows ViewBinding's View, so the root needs no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static C2RowVideochatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls inflate(inflater, null, false), producing a detached row without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static C2RowVideochatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent, so the value handed to bind is
    // always the row's own root.
    View root = inflater.inflate(R.layout.c2_row_videochat_message, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from a matching layout, provided its root is a
   * LinearLayout.
   */
  @NonNull
  public static C2RowVideochatMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the error report, leaving id set to the
    // offending resource.
    missingId: {
      id = R.id.AudioCaption;
      // The generic lookup's result is cast to TextView on assignment, so a view of another class
      // under this id throws ClassCastException rather than the missing-view exception.
      TextView AudioCaption = ViewBindings.findChildViewById(rootView, id);
      if (AudioCaption == null) {
        break missingId;
      }

      id = R.id.AudioChatPlayImg;
      ImageView AudioChatPlayImg = ViewBindings.findChildViewById(rootView, id);
      if (AudioChatPlayImg == null) {
        break missingId;
      }

      id = R.id.AudioLayout;
      LinearLayout AudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (AudioLayout == null) {
        break missingId;
      }

      // ImageLayout, ImgCaption and chatRespImg are looked up here, in addition to the seven views
      // the plain chat rows use.
      id = R.id.ImageLayout;
      LinearLayout ImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (ImageLayout == null) {
        break missingId;
      }

      id = R.id.ImgCaption;
      TextView ImgCaption = ViewBindings.findChildViewById(rootView, id);
      if (ImgCaption == null) {
        break missingId;
      }

      id = R.id.QuizCaption;
      TextView QuizCaption = ViewBindings.findChildViewById(rootView, id);
      if (QuizCaption == null) {
        break missingId;
      }

      id = R.id.QuizImg;
      ImageView QuizImg = ViewBindings.findChildViewById(rootView, id);
      if (QuizImg == null) {
        break missingId;
      }

      id = R.id.QuizLayout;
      LinearLayout QuizLayout = ViewBindings.findChildViewById(rootView, id);
      if (QuizLayout == null) {
        break missingId;
      }

      id = R.id.chatRespImg;
      ImageView chatRespImg = ViewBindings.findChildViewById(rootView, id);
      if (chatRespImg == null) {
        break missingId;
      }

      id = R.id.resp;
      TextView resp = ViewBindings.findChildViewById(rootView, id);
      if (resp == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout is reached only after all ten ids are found.
      return new C2RowVideochatMessageBinding((LinearLayout) rootView, AudioCaption,
          AudioChatPlayImg, AudioLayout, ImageLayout, ImgCaption, QuizCaption, QuizImg, QuizLayout,
          chatRespImg, resp);
    }
    // For example, a row layout without R.id.resp gets through nine lookups and then reports the
    // name ending in id/resp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
