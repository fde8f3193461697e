/*
 * Wraps the tree built from R.layout.c2_row_potraitchat_message, whose root is a LinearLayout, in
 * an object of seven final view fields. It uses the same ids, field names and lookup order as
 * C2RowChatMessageBinding, and differs only in the layout resource it inflates. inflate builds the
 * tree and passes it to bind. bind constructs the binding only when every id is found; otherwise
 * it throws naming the first id not found.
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
 * This is a separate type from C2RowChatMessageBinding, even though its fields match. The two are
 * linked only through the ViewBinding interface.
 */
public final class C2RowPotraitchatMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView AudioCaption;

  @NonNull
  public final ImageView AudioChatPlayImg;

  @NonNull
  public final LinearLayout AudioLayout;

  @NonNull
  public final TextView QuizCaption;

  @NonNull
  public final ImageView QuizImg;

  @NonNull
  public final LinearLayout QuizLayout;

  @NonNull
  public final TextView resp;

  /**
   * Private, and called only by bind once all seven lookups have succeeded.
   */
  private C2RowPotraitchatMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView AudioCaption, @NonNull ImageView AudioChatPlayImg,
      @NonNull LinearLayout AudioLayout, @NonNull TextView QuizCaption, @NonNull ImageView QuizImg,
      @NonNull LinearLayout QuizLayout, @NonNull TextView resp) {
    this.rootView = rootView;
    this.AudioCaption = AudioCaption;
    this.AudioChatPlayImg = AudioChatPlayImg;
    this.AudioLayout = AudioLayout;
    this.QuizCaption = QuizCaption;
    this.QuizImg = QuizImg;
    this.QuizLayout = QuizLayout;
    this.resp = resp;
  }

  /**
   * Covariant override: callers get the LinearLayout root directly.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static C2RowPotraitchatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false). The result has no parent-derived layout
    // parameters and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static C2RowPotraitchatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the row's own root rather than
    // parent. That root is the view bind needs to search.
    View root = inflater.inflate(R.layout.c2_row_potraitchat_message, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree with a LinearLayout root. Lookups cover only rootView's
   * descendants.
   */
  @NonNull
  public static C2RowPotraitchatMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error report, skipping
    // construction.
    missingId: {
      id = R.id.AudioCaption;
      // The generic lookup casts to TextView on assignment. A wrong view class under this id fails
      // with ClassCastException at this point.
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

      id = R.id.resp;
      TextView resp = ViewBindings.findChildViewById(rootView, id);
      if (resp == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the seven lookups have passed.
      return new C2RowPotraitchatMessageBinding((LinearLayout) rootView, AudioCaption,
          AudioChatPlayImg, AudioLayout, QuizCaption, QuizImg, QuizLayout, resp);
    }
    // Builds the message from the package:type/entry name of the first id that returned null. For
    // example, a tree missing only QuizImg yields a message ending in id/QuizImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
