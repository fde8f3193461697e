/*
 * Gives typed access to the views of the c2_layout_potraitvideochat layout, whose top view is a
 * LinearLayout. Among them are five voice ImageButtons, a WebView, a message ListView, a text
 * input, and a progress bar. inflate builds the layout and hands its root to bind. bind runs
 * twenty-eight lookups by id in a fixed order and turns the included action-bar view into a
 * LibActionbarlineBinding. It builds an instance only when every lookup succeeds. The first id not
 * found ends the search with a NullPointerException naming that id, so callers either get every
 * view or none.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class C2LayoutPotraitvideochatBinding implements ViewBinding {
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
  public final LinearLayout DoubtChat;

  @NonNull
  public final FrameLayout FrmLayout;

  @NonNull
  public final LinearLayout LiveVideoChat;

  @NonNull
  public final ImageButton ThumbsDown;

  @NonNull
  public final ImageButton ThumbsUp;

  @NonNull
  public final LibActionbarlineBinding actLine;

  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout1;

  @NonNull
  public final TextView adHocToastTextview;

  @NonNull
  public final ScrollView chatScrolView;

  @NonNull
  public final EditText editTextMsg;

  @NonNull
  public final ImageButton imgDescPop;

  @NonNull
  public final ImageButton imgDoubtChatPop;

  @NonNull
  public final ListView messagesView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout videoDescr;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLineVoice;

  @NonNull
  public final LinearLayout webviewLayout;

  @NonNull
  public final WebView yWebView;

  /**
   * The constructor is private, so instances come only from bind, which passes each argument only
   * after its null check. The twenty-nine arguments are positional, and many share a type: five
   * voice ImageButtons, four more ImageButtons, and four plain Views. Swapping two of the same
   * type compiles silently but binds the wrong view.
   */
  private C2LayoutPotraitvideochatBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton BtnVoiceDelete, @NonNull ImageButton BtnVoicePause,
      @NonNull ImageButton BtnVoicePlay, @NonNull ImageButton BtnVoiceRec,
      @NonNull ImageButton BtnVoiceStop, @NonNull LinearLayout ChatBtn,
      @NonNull LinearLayout DoubtChat, @NonNull FrameLayout FrmLayout,
      @NonNull LinearLayout LiveVideoChat, @NonNull ImageButton ThumbsDown,
      @NonNull ImageButton ThumbsUp, @NonNull LibActionbarlineBinding actLine,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout1,
      @NonNull TextView adHocToastTextview, @NonNull ScrollView chatScrolView,
      @NonNull EditText editTextMsg, @NonNull ImageButton imgDescPop,
      @NonNull ImageButton imgDoubtChatPop, @NonNull ListView messagesView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout videoDescr,
      @NonNull TextView videoName, @NonNull View viewLine, @NonNull View viewLine1,
      @NonNull View viewLine2, @NonNull View viewLineVoice, @NonNull LinearLayout webviewLayout,
      @NonNull WebView yWebView) {
    this.rootView = rootView;
    this.BtnVoiceDelete = BtnVoiceDelete;
    this.BtnVoicePause = BtnVoicePause;
    this.BtnVoicePlay = BtnVoicePlay;
    this.BtnVoiceRec = BtnVoiceRec;
    this.BtnVoiceStop = BtnVoiceStop;
    this.ChatBtn = ChatBtn;
    this.DoubtChat = DoubtChat;
    this.FrmLayout = FrmLayout;
    this.LiveVideoChat = LiveVideoChat;
    this.ThumbsDown = ThumbsDown;
    this.ThumbsUp = ThumbsUp;
    this.actLine = actLine;
    this.activityMainSwipeRefreshLayout1 = activityMainSwipeRefreshLayout1;
    this.adHocToastTextview = adHocToastTextview;
    this.chatScrolView = chatScrolView;
    this.editTextMsg = editTextMsg;
    this.imgDescPop = imgDescPop;
    this.imgDoubtChatPop = imgDoubtChatPop;
    this.messagesView = messagesView;
    this.progressBar = progressBar;
    this.videoDescr = videoDescr;
    this.videoName = videoName;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLineVoice = viewLineVoice;
    this.webviewLayout = webviewLayout;
    this.yWebView = yWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static C2LayoutPotraitvideochatBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so the root stays detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static C2LayoutPotraitvideochatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. The false
    // flag keeps the inflater from attaching it, and the addView call below does that when asked.
    View root = inflater.inflate(R.layout.c2_layout_potraitvideochat, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static C2LayoutPotraitvideochatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block is exited only through a break on a failed lookup; when every view is
    // found, the return inside it runs instead. For example, if progressBar is missing, the
    // nineteen lookups before it succeed, including the actLine binding. id is then left at
    // R.id.progressBar, and the eight lookups from videoDescr to yWebView are never made.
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

      id = R.id.Doubt_Chat;
      LinearLayout DoubtChat = ViewBindings.findChildViewById(rootView, id);
      if (DoubtChat == null) {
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

      id = R.id.actLine;
      // Fetched as a plain View because it is the root of an included layout. The next step wraps
      // it before the remaining sixteen lookups run, so the nested binding is built even if a
      // later view turns out to be missing.
      View actLine = ViewBindings.findChildViewById(rootView, id);
      if (actLine == null) {
        break missingId;
      }
      LibActionbarlineBinding binding_actLine = LibActionbarlineBinding.bind(actLine);

      id = R.id.activity_main_swipe_refresh_layout1;
      SwipeRefreshLayout activityMainSwipeRefreshLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (activityMainSwipeRefreshLayout1 == null) {
        break missingId;
      }

      id = R.id.ad_hoc_toast_textview;
      TextView adHocToastTextview = ViewBindings.findChildViewById(rootView, id);
      if (adHocToastTextview == null) {
        break missingId;
      }

      id = R.id.chatScrolView;
      ScrollView chatScrolView = ViewBindings.findChildViewById(rootView, id);
      if (chatScrolView == null) {
        break missingId;
      }

      id = R.id.editTextMsg;
      EditText editTextMsg = ViewBindings.findChildViewById(rootView, id);
      if (editTextMsg == null) {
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

      id = R.id.messages_view;
      ListView messagesView = ViewBindings.findChildViewById(rootView, id);
      if (messagesView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.video_descr;
      LinearLayout videoDescr = ViewBindings.findChildViewById(rootView, id);
      if (videoDescr == null) {
        break missingId;
      }

      id = R.id.videoName;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.viewLineVoice;
      View viewLineVoice = ViewBindings.findChildViewById(rootView, id);
      if (viewLineVoice == null) {
        break missingId;
      }

      id = R.id.webviewLayout;
      LinearLayout webviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webviewLayout == null) {
        break missingId;
      }

      id = R.id.yWebView;
      WebView yWebView = ViewBindings.findChildViewById(rootView, id);
      if (yWebView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout. Another root type throws
      // ClassCastException here, after all twenty-eight lookups have already succeeded.
      return new C2LayoutPotraitvideochatBinding((LinearLayout) rootView, BtnVoiceDelete,
          BtnVoicePause, BtnVoicePlay, BtnVoiceRec, BtnVoiceStop, ChatBtn, DoubtChat, FrmLayout,
          LiveVideoChat, ThumbsDown, ThumbsUp, binding_actLine, activityMainSwipeRefreshLayout1,
          adHocToastTextview, chatScrolView, editTextMsg, imgDescPop, imgDoubtChatPop, messagesView,
          progressBar, videoDescr, videoName, viewLine, viewLine1, viewLine2, viewLineVoice,
          webviewLayout, yWebView);
    }
    // getResourceName converts the int id left by the failed lookup into its full name, such as
    // one ending in id/progressBar in the example above. The NullPointerException message
    // therefore names the view the layout lacks instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
