/*
 * Binds the n2_row_chat_message layout, a LinearLayout root, to seven fields: two LinearLayouts,
 * two ImageViews and three TextViews. Both inflate overloads end in bind, which looks up the IDs
 * in a fixed order and throws a NullPointerException naming the first one absent. A returned
 * instance therefore has every field set.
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

public final class N2RowChatMessageBinding implements ViewBinding {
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
  public final ImageView chatRespImg;

  @NonNull
  public final TextView resp;

  private N2RowChatMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView AudioCaption,
      @NonNull ImageView AudioChatPlayImg, @NonNull LinearLayout AudioLayout,
      @NonNull LinearLayout ImageLayout, @NonNull TextView ImgCaption,
      @NonNull ImageView chatRespImg, @NonNull TextView resp) {
    this.rootView = rootView;
    this.AudioCaption = AudioCaption;
    this.AudioChatPlayImg = AudioChatPlayImg;
    this.AudioLayout = AudioLayout;
    this.ImageLayout = ImageLayout;
    this.ImgCaption = ImgCaption;
    this.chatRespImg = chatRespImg;
    this.resp = resp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static N2RowChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static N2RowChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and it must be non-null for addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.n2_row_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static N2RowChatMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. For example, if AudioCaption is found but AudioChatPlayImg is
    // not, id holds R.id.AudioChatPlayImg at the break and the remaining five IDs are never
    // checked.
    missingId: {
      id = R.id.AudioCaption;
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

      // Reached only when all seven lookups succeed; the cast still throws ClassCastException for
      // a root that is not a LinearLayout.
      return new N2RowChatMessageBinding((LinearLayout) rootView, AudioCaption, AudioChatPlayImg,
          AudioLayout, ImageLayout, ImgCaption, chatRespImg, resp);
    }
    // getResourceName maps the int ID to its package:type/entry name for the message. For example,
    // the message ends in id/resp when only resp is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
