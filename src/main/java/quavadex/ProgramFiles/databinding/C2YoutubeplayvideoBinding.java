/*
 * Binds the views of the c2_youtubeplayvideo layout into one object with a final field for each of
 * its 24 required child views, one of which is a YouTubePlayerView. Either inflate overload
 * inflates the layout, may add the root to a parent, and then hands the root to bind. bind looks
 * up every child by ID in a fixed order and calls the private constructor only when all are found.
 * A missing child ends binding with a NullPointerException that names the first absent resource.
 * The root must be a LinearLayout, because bind casts it without a check.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Every field is final and non-null because the only constructor is private and is called from
 * bind only after each lookup has returned a view.
 */
public final class C2YoutubeplayvideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton BtnVoiceDelete;

  @NonNull
  public final ImageButton BtnVoicePause;

  @NonNull
  public final ImageButton BtnVoicePlay;

  @NonNull
  public final ImageButton BtnVoiceRec;

  @NonNull
  public final ImageButton BtnVoiceStop;

  @NonNull
  public final LinearLayout ChatBtn;

  @NonNull
  public final LinearLayout ChatText;

  @NonNull
  public final FrameLayout FrmLayout;

  @NonNull
  public final LinearLayout LiveVideoChat;

  @NonNull
  public final LinearLayout MainLayout;

  @NonNull
  public final ImageButton ThumbsDown;

  @NonNull
  public final ImageButton ThumbsUp;

  @NonNull
  public final TextView adHocToastTextview;

  /**
   * btnGoLive is declared as a Button in this layout, so code written against the ImageButton
   * field of the same name in C2WebyoutubeplayvideochatBinding cannot use this field with that
   * type.
   */
  @NonNull
  public final Button btnGoLive;

  @NonNull
  public final EditText editTextMsg;

  @NonNull
  public final ImageButton imgChatPop;

  @NonNull
  public final ImageButton imgDescPop;

  @NonNull
  public final ImageButton imgDoubtChatPop;

  @NonNull
  public final ImageButton imgHome;

  @NonNull
  public final ListView messagesView;

  @NonNull
  public final LinearLayout videoDescr;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineChatTxt;

  /**
   * The player view comes from the androidyoutubeplayer library, and the binding only holds its
   * reference without doing any player setup.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * The argument order must match the call at the end of bind exactly, because many parameters
   * share the ImageButton or LinearLayout type and a swapped pair would still compile.
   */
  private C2YoutubeplayvideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton BtnVoiceDelete, @NonNull ImageButton BtnVoicePause,
      @NonNull ImageButton BtnVoicePlay, @NonNull ImageButton BtnVoiceRec,
      @NonNull ImageButton BtnVoiceStop, @NonNull LinearLayout ChatBtn,
      @NonNull LinearLayout ChatText, @NonNull FrameLayout FrmLayout,
      @NonNull LinearLayout LiveVideoChat, @NonNull LinearLayout MainLayout,
      @NonNull ImageButton ThumbsDown, @NonNull ImageButton ThumbsUp,
      @NonNull TextView adHocToastTextview, @NonNull Button btnGoLive,
      @NonNull EditText editTextMsg, @NonNull ImageButton imgChatPop,
      @NonNull ImageButton imgDescPop, @NonNull ImageButton imgDoubtChatPop,
      @NonNull ImageButton imgHome, @NonNull ListView messagesView,
      @NonNull LinearLayout videoDescr, @NonNull View viewLine, @NonNull View viewLineChatTxt,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.BtnVoiceDelete = BtnVoiceDelete;
    this.BtnVoicePause = BtnVoicePause;
    this.BtnVoicePlay = BtnVoicePlay;
    this.BtnVoiceRec = BtnVoiceRec;
    this.BtnVoiceStop = BtnVoiceStop;
    this.ChatBtn = ChatBtn;
    this.ChatText = ChatText;
    this.FrmLayout = FrmLayout;
    this.LiveVideoChat = LiveVideoChat;
    this.MainLayout = MainLayout;
    this.ThumbsDown = ThumbsDown;
    this.ThumbsUp = ThumbsUp;
    this.adHocToastTextview = adHocToastTextview;
    this.btnGoLive = btnGoLive;
    this.editTextMsg = editTextMsg;
    this.imgChatPop = imgChatPop;
    this.imgDescPop = imgDescPop;
    this.imgDoubtChatPop = imgDoubtChatPop;
    this.imgHome = imgHome;
    this.messagesView = messagesView;
    this.videoDescr = videoDescr;
    this.viewLine = viewLine;
    this.viewLineChatTxt = viewLineChatTxt;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static C2YoutubeplayvideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's XML layout attributes do not
    // become layout params until the caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static C2YoutubeplayvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the layout root, not the parent, while a
    // given parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.c2_youtubeplayvideo, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the LinearLayout root of this layout, then looks up the 24 child IDs
   * in order and throws on the first one that is not found.
   */
  @NonNull
  public static C2YoutubeplayvideoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // id is reset before each lookup, so a break leaves it at the failing ID. For example, if
    // youtube_player_view is absent, all 23 earlier lookups pass and the message names
    // youtube_player_view.
    missingId: {
      id = R.id.BtnVoiceDelete;
      ImageButton BtnVoiceDelete = ViewBindings.findChildViewById(rootView, id);
      if (BtnVoiceDelete == null) {
        break missingId;
      }

      id = R.id.BtnVoicePause;
      ImageButton BtnVoicePause = ViewBindings.findChildViewById(rootView, id);
      if (BtnVoicePause == null) {
        break missingId;
      }

      id = R.id.BtnVoicePlay;
      ImageButton BtnVoicePlay = ViewBindings.findChildViewById(rootView, id);
      if (BtnVoicePlay == null) {
        break missingId;
      }

      id = R.id.BtnVoiceRec;
      ImageButton BtnVoiceRec = ViewBindings.findChildViewById(rootView, id);
      if (BtnVoiceRec == null) {
        break missingId;
      }

      id = R.id.BtnVoiceStop;
      ImageButton BtnVoiceStop = ViewBindings.findChildViewById(rootView, id);
      if (BtnVoiceStop == null) {
        break missingId;
      }

      id = R.id.ChatBtn;
      LinearLayout ChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (ChatBtn == null) {
        break missingId;
      }

      id = R.id.ChatText;
      LinearLayout ChatText = ViewBindings.findChildViewById(rootView, id);
      if (ChatText == null) {
        break missingId;
      }

      id = R.id.FrmLayout;
      FrameLayout FrmLayout = ViewBindings.findChildViewById(rootView, id);
      if (FrmLayout == null) {
        break missingId;
      }

      id = R.id.LiveVideo_chat;
      LinearLayout LiveVideoChat = ViewBindings.findChildViewById(rootView, id);
      if (LiveVideoChat == null) {
        break missingId;
      }

      id = R.id.MainLayout;
      LinearLayout MainLayout = ViewBindings.findChildViewById(rootView, id);
      if (MainLayout == null) {
        break missingId;
      }

      id = R.id.ThumbsDown;
      ImageButton ThumbsDown = ViewBindings.findChildViewById(rootView, id);
      if (ThumbsDown == null) {
        break missingId;
      }

      id = R.id.ThumbsUp;
      ImageButton ThumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (ThumbsUp == null) {
        break missingId;
      }

      id = R.id.ad_hoc_toast_textview;
      TextView adHocToastTextview = ViewBindings.findChildViewById(rootView, id);
      if (adHocToastTextview == null) {
        break missingId;
      }

      id = R.id.btnGoLive;
      Button btnGoLive = ViewBindings.findChildViewById(rootView, id);
      if (btnGoLive == null) {
        break missingId;
      }

      id = R.id.editTextMsg;
      EditText editTextMsg = ViewBindings.findChildViewById(rootView, id);
      if (editTextMsg == null) {
        break missingId;
      }

      id = R.id.imgChatPop;
      ImageButton imgChatPop = ViewBindings.findChildViewById(rootView, id);
      if (imgChatPop == null) {
        break missingId;
      }

      id = R.id.imgDescPop;
      ImageButton imgDescPop = ViewBindings.findChildViewById(rootView, id);
      if (imgDescPop == null) {
        break missingId;
      }

      id = R.id.imgDoubtChatPop;
      ImageButton imgDoubtChatPop = ViewBindings.findChildViewById(rootView, id);
      if (imgDoubtChatPop == null) {
        break missingId;
      }

      id = R.id.imgHome;
      ImageButton imgHome = ViewBindings.findChildViewById(rootView, id);
      if (imgHome == null) {
        break missingId;
      }

      id = R.id.messages_view;
      ListView messagesView = ViewBindings.findChildViewById(rootView, id);
      if (messagesView == null) {
        break missingId;
      }

      id = R.id.video_descr;
      LinearLayout videoDescr = ViewBindings.findChildViewById(rootView, id);
      if (videoDescr == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLineChatTxt;
      View viewLineChatTxt = ViewBindings.findChildViewById(rootView, id);
      if (viewLineChatTxt == null) {
        break missingId;
      }

      // The resource is youtube_player_view while the field is youtubePlayerView; as with
      // LiveVideo_chat and messages_view, underscores in IDs become camel case in field names.
      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // Because of the unchecked cast, a root that is not a LinearLayout fails here with a
      // ClassCastException rather than with the missing-view error.
      return new C2YoutubeplayvideoBinding((LinearLayout) rootView, BtnVoiceDelete, BtnVoicePause,
          BtnVoicePlay, BtnVoiceRec, BtnVoiceStop, ChatBtn, ChatText, FrmLayout, LiveVideoChat,
          MainLayout, ThumbsDown, ThumbsUp, adHocToastTextview, btnGoLive, editTextMsg, imgChatPop,
          imgDescPop, imgDoubtChatPop, imgHome, messagesView, videoDescr, viewLine, viewLineChatTxt,
          youtubePlayerView);
    }
    // This line is reachable only through a break. getResourceName turns the numeric ID into its
    // package:type/name string so the exception message can name the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
