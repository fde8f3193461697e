/*
 * Wraps the tree built from R.layout.c2_row_potraitvideochat_message, whose root is a
 * LinearLayout, in an object of ten final view fields. Seven of these share their names and types
 * with C2RowPotraitchatMessageBinding. ImageLayout, ImgCaption and chatRespImg are the additional
 * ones, and the same ten appear in C2RowVideochatMessageBinding. inflate builds the tree and hands
 * its root to bind. bind checks all ten ids in order and either returns a fully filled binding or
 * throws naming the first id it could not find.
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
 * Shares no supertype except ViewBinding with the other row bindings, so code handling several of
 * them cannot use one field access for all.
 */
public final class C2RowPotraitvideochatMessageBinding implements ViewBinding {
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
   * Only bind calls this, and only after all ten lookups have returned non-null views.
   */
  private C2RowPotraitvideochatMessageBinding(@NonNull LinearLayout rootView,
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
   * Returns the root already typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static C2RowPotraitvideochatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the row is inflated without parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static C2RowPotraitvideochatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view equal to the row's own root, which bind then
    // searches. parent contributes only layout parameters.
    View root = inflater.inflate(R.layout.c2_row_potraitvideochat_message, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree with a LinearLayout root, searching among rootView's
   * descendants.
   */
  @NonNull
  public static C2RowPotraitvideochatMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // On break, id holds the lookup that returned null, and execution jumps past the return to the
    // throw.
    missingId: {
      id = R.id.AudioCaption;
      // The assignment casts the generic result to TextView. A view of another class under this id
      // raises ClassCastException here, before any null check.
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

      // The first id here that the plain chat-row bindings never look up. From this point, the
      // order follows the fields of this class.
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

      // The id is chatRespImg, written with lower-case initials unlike most other ids in this
      // class.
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

      // The root is cast to LinearLayout only after the ten lookups, so a root of another class
      // surfaces as ClassCastException.
      return new C2RowPotraitvideochatMessageBinding((LinearLayout) rootView, AudioCaption,
          AudioChatPlayImg, AudioLayout, ImageLayout, ImgCaption, QuizCaption, QuizImg, QuizLayout,
          chatRespImg, resp);
    }
    // Because lookups run in order, a tree lacking both ImgCaption and chatRespImg produces a
    // message naming only ImgCaption, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
