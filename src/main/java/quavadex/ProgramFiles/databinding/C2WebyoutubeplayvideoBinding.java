/*
 * Ties one inflated layout to typed references of its named views, so callers reach each widget
 * through a field instead of repeated id lookups. Either inflate method builds the view tree from
 * R.layout.c2_webyoutubeplayvideo and hands its root to bind. bind looks up twenty-six child views
 * by id and stops at the first absent one with a NullPointerException that names it. When every
 * lookup succeeds, bind passes the root and all children to the private constructor, so an
 * instance exists only with every field filled. The object holds view references and keeps no
 * other state.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable holders: every field is final and set once by the constructor, and bind
 * is the only caller of that constructor.
 */
public final class C2WebyoutubeplayvideoBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to LinearLayout, so a root of any other
   * type fails with a ClassCastException before an instance is built.
   */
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

  /**
   * Bound to the id LiveVideo_chat; as with activityMainSwipeRefreshLayout, adHocToastTextview,
   * messagesView and videoDescr, the field name is the id with underscores removed and the
   * following letter capitalised.
   */
  @NonNull
  public final LinearLayout LiveVideoChat;

  @NonNull
  public final LinearLayout MainLayout;

  @NonNull
  public final ImageButton ThumbsDown;

  @NonNull
  public final ImageButton ThumbsUp;

  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final TextView adHocToastTextview;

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
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout videoDescr;

  /**
   * For typed fields, the assignment in bind casts the found view, so a view of the wrong class
   * throws ClassCastException there; this field and viewLineChatTxt accept any View, and callers
   * must cast to use anything beyond View methods.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineChatTxt;

  @NonNull
  public final WebView yWebView;

  /**
   * Takes the root and all twenty-six children in the same order as the fields; bind has already
   * checked each one for null, which is what the NonNull annotations rely on.
   */
  private C2WebyoutubeplayvideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton BtnVoiceDelete, @NonNull ImageButton BtnVoicePause,
      @NonNull ImageButton BtnVoicePlay, @NonNull ImageButton BtnVoiceRec,
      @NonNull ImageButton BtnVoiceStop, @NonNull LinearLayout ChatBtn,
      @NonNull LinearLayout ChatText, @NonNull FrameLayout FrmLayout,
      @NonNull LinearLayout LiveVideoChat, @NonNull LinearLayout MainLayout,
      @NonNull ImageButton ThumbsDown, @NonNull ImageButton ThumbsUp,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout,
      @NonNull TextView adHocToastTextview, @NonNull Button btnGoLive,
      @NonNull EditText editTextMsg, @NonNull ImageButton imgChatPop,
      @NonNull ImageButton imgDescPop, @NonNull ImageButton imgDoubtChatPop,
      @NonNull ImageButton imgHome, @NonNull ListView messagesView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout videoDescr, @NonNull View viewLine,
      @NonNull View viewLineChatTxt, @NonNull WebView yWebView) {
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
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.adHocToastTextview = adHocToastTextview;
    this.btnGoLive = btnGoLive;
    this.editTextMsg = editTextMsg;
    this.imgChatPop = imgChatPop;
    this.imgDescPop = imgDescPop;
    this.imgDoubtChatPop = imgDoubtChatPop;
    this.imgHome = imgHome;
    this.messagesView = messagesView;
    this.progressBar = progressBar;
    this.videoDescr = videoDescr;
    this.viewLine = viewLine;
    this.viewLineChatTxt = viewLineChatTxt;
    this.yWebView = yWebView;
  }

  /**
   * Returns the LinearLayout that bind received, the view to pass to setContentView or to add to a
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached; the caller must add it where it is needed.
   */
  @NonNull
  public static C2WebyoutubeplayvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the root is then
   * added to it with addView.
   */
  @NonNull
  public static C2WebyoutubeplayvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a non-null parent still supplies matching
    // layout parameters for the root, and the attach is done separately below.
    View root = inflater.inflate(R.layout.c2_webyoutubeplayvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so when attachToParent is true and a view is missing, the
    // exception is thrown with the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree contains the required ids, including one inflated elsewhere, as
   * long as the view itself is a LinearLayout for the final cast.
   */
  @NonNull
  public static C2WebyoutubeplayvideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this labelled block, skips the return and falls through to the error path
    // with id still holding the failed lookup. Lookups run top to bottom, so only the first
    // missing view is reported; with ChatBtn and LiveVideo_chat both absent, the message names
    // ChatBtn and LiveVideo_chat is never checked.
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

      id = R.id.activity_main_swipe_refresh_layout;
      SwipeRefreshLayout activityMainSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityMainSwipeRefreshLayout == null) {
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

      // Last lookup; reaching the return below means all twenty-six views were found.
      id = R.id.yWebView;
      WebView yWebView = ViewBindings.findChildViewById(rootView, id);
      if (yWebView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is also the lookup order above.
      return new C2WebyoutubeplayvideoBinding((LinearLayout) rootView, BtnVoiceDelete,
          BtnVoicePause, BtnVoicePlay, BtnVoiceRec, BtnVoiceStop, ChatBtn, ChatText, FrmLayout,
          LiveVideoChat, MainLayout, ThumbsDown, ThumbsUp, activityMainSwipeRefreshLayout,
          adHocToastTextview, btnGoLive, editTextMsg, imgChatPop, imgDescPop, imgDoubtChatPop,
          imgHome, messagesView, progressBar, videoDescr, viewLine, viewLineChatTxt, yWebView);
    }
    // Turns the numeric id into its resource name, in the form package:id/entry, so with only
    // ThumbsUp absent the message ends in id/ThumbsUp instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and of both inflate methods need no
    // try block, and a layout without a required view fails on first binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
