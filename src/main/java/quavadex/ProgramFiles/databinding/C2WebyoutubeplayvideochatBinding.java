/*
 * Binds the views of the c2_webyoutubeplayvideochat layout into one object that holds a final
 * field for each of 34 required child views, so callers reach them directly instead of searching
 * the view tree. Either inflate overload inflates the layout and may add the root to a parent,
 * then hands the root to bind. bind looks up every child by ID in a fixed order and calls the
 * private constructor only when all of them are found. If any child is absent, binding ends with a
 * NullPointerException that names the first missing resource, so a partly filled binding never
 * exists. The layout root must be a LinearLayout, because bind casts it without a check.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and marked non-null because an instance exists only after bind has found
 * each view, so callers can use the fields without null checks.
 */
public final class C2WebyoutubeplayvideochatBinding implements ViewBinding {
  /**
   * The inflated layout root is kept apart from the child fields because bind casts it rather than
   * looking it up, and getRoot returns it to the caller for display.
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
  public final LinearLayout ChatRightBtns;

  @NonNull
  public final LinearLayout DoubtChat;

  @NonNull
  public final FrameLayout FrmLayout;

  @NonNull
  public final LinearLayout LiveVideoChat;

  @NonNull
  public final LinearLayout MainLayout;

  @NonNull
  public final RelativeLayout SendBtnLayout;

  @NonNull
  public final ImageButton ThumbsDown;

  @NonNull
  public final ImageButton ThumbsUp;

  /**
   * Two swipe-to-refresh containers are bound here, and only the trailing 1 in the field name and
   * the resource name tells them apart.
   */
  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout1;

  @NonNull
  public final TextView adHocToastTextview;

  @NonNull
  public final ImageButton btnCamera;

  @NonNull
  public final ImageButton btnGoLive;

  @NonNull
  public final ImageButton btnHandRaise;

  @NonNull
  public final ScrollView btnScroll;

  @NonNull
  public final ImageButton btnSendChatMsg;

  @NonNull
  public final EditText editTextMsg;

  @NonNull
  public final ImageButton imgBack;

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
   * viewLine, viewLine1 and viewLineChatTxt are typed as plain View, so the layout may declare any
   * view class under those IDs without breaking the binding.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLineChatTxt;

  @NonNull
  public final WebView yWebView;

  /**
   * The constructor is private, so the only way to build an instance is through bind, which has
   * checked every argument for null first. The argument order must match the call at the end of
   * bind exactly, because many parameters share the ImageButton or LinearLayout type and a swapped
   * pair would still compile.
   */
  private C2WebyoutubeplayvideochatBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton BtnVoiceDelete, @NonNull ImageButton BtnVoicePause,
      @NonNull ImageButton BtnVoicePlay, @NonNull ImageButton BtnVoiceRec,
      @NonNull ImageButton BtnVoiceStop, @NonNull LinearLayout ChatRightBtns,
      @NonNull LinearLayout DoubtChat, @NonNull FrameLayout FrmLayout,
      @NonNull LinearLayout LiveVideoChat, @NonNull LinearLayout MainLayout,
      @NonNull RelativeLayout SendBtnLayout, @NonNull ImageButton ThumbsDown,
      @NonNull ImageButton ThumbsUp, @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout1,
      @NonNull TextView adHocToastTextview, @NonNull ImageButton btnCamera,
      @NonNull ImageButton btnGoLive, @NonNull ImageButton btnHandRaise,
      @NonNull ScrollView btnScroll, @NonNull ImageButton btnSendChatMsg,
      @NonNull EditText editTextMsg, @NonNull ImageButton imgBack,
      @NonNull ImageButton imgChatPop, @NonNull ImageButton imgDescPop,
      @NonNull ImageButton imgDoubtChatPop, @NonNull ImageButton imgHome,
      @NonNull ListView messagesView, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout videoDescr, @NonNull View viewLine, @NonNull View viewLine1,
      @NonNull View viewLineChatTxt, @NonNull WebView yWebView) {
    this.rootView = rootView;
    this.BtnVoiceDelete = BtnVoiceDelete;
    this.BtnVoicePause = BtnVoicePause;
    this.BtnVoicePlay = BtnVoicePlay;
    this.BtnVoiceRec = BtnVoiceRec;
    this.BtnVoiceStop = BtnVoiceStop;
    this.ChatRightBtns = ChatRightBtns;
    this.DoubtChat = DoubtChat;
    this.FrmLayout = FrmLayout;
    this.LiveVideoChat = LiveVideoChat;
    this.MainLayout = MainLayout;
    this.SendBtnLayout = SendBtnLayout;
    this.ThumbsDown = ThumbsDown;
    this.ThumbsUp = ThumbsUp;
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.activityMainSwipeRefreshLayout1 = activityMainSwipeRefreshLayout1;
    this.adHocToastTextview = adHocToastTextview;
    this.btnCamera = btnCamera;
    this.btnGoLive = btnGoLive;
    this.btnHandRaise = btnHandRaise;
    this.btnScroll = btnScroll;
    this.btnSendChatMsg = btnSendChatMsg;
    this.editTextMsg = editTextMsg;
    this.imgBack = imgBack;
    this.imgChatPop = imgChatPop;
    this.imgDescPop = imgDescPop;
    this.imgDoubtChatPop = imgDoubtChatPop;
    this.imgHome = imgHome;
    this.messagesView = messagesView;
    this.progressBar = progressBar;
    this.videoDescr = videoDescr;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
    this.viewLineChatTxt = viewLineChatTxt;
    this.yWebView = yWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static C2WebyoutubeplayvideochatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. With a null parent the inflater has nothing
    // to build layout params from, so the root's XML width and height attributes are not applied
    // until the caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static C2WebyoutubeplayvideochatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when the caller asked to attach. The parent is still
    // passed so the root gets layout params that fit it, but attaching inside inflate would return
    // the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.c2_webyoutubeplayvideochat, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child view by resource ID under rootView in a fixed order and stops at the first
   * one that is not found. If all 34 are present it builds the binding; otherwise it throws a
   * NullPointerException naming the missing resource.
   */
  @NonNull
  public static C2WebyoutubeplayvideochatBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // id is overwritten before every lookup, so after a break it still holds the ID that failed.
    // For example, if the layout lacks BtnVoiceRec, the first four lookups succeed, id is
    // R.id.BtnVoiceRec at the break, and the exception reports that name.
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

      id = R.id.ChatRightBtns;
      LinearLayout ChatRightBtns = ViewBindings.findChildViewById(rootView, id);
      if (ChatRightBtns == null) {
        break missingId;
      }

      // The resource ID is Doubt_Chat while the field is DoubtChat, so a search for the field name
      // alone will not find the layout entry.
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

      id = R.id.MainLayout;
      LinearLayout MainLayout = ViewBindings.findChildViewById(rootView, id);
      if (MainLayout == null) {
        break missingId;
      }

      id = R.id.SendBtnLayout;
      RelativeLayout SendBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (SendBtnLayout == null) {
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

      // Snake-case IDs such as activity_main_swipe_refresh_layout, ad_hoc_toast_textview,
      // messages_view and video_descr are stored under camel-case field names.
      id = R.id.activity_main_swipe_refresh_layout;
      SwipeRefreshLayout activityMainSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityMainSwipeRefreshLayout == null) {
        break missingId;
      }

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

      id = R.id.btnCamera;
      ImageButton btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnGoLive;
      ImageButton btnGoLive = ViewBindings.findChildViewById(rootView, id);
      if (btnGoLive == null) {
        break missingId;
      }

      id = R.id.btnHandRaise;
      ImageButton btnHandRaise = ViewBindings.findChildViewById(rootView, id);
      if (btnHandRaise == null) {
        break missingId;
      }

      id = R.id.btnScroll;
      ScrollView btnScroll = ViewBindings.findChildViewById(rootView, id);
      if (btnScroll == null) {
        break missingId;
      }

      id = R.id.btnSendChatMsg;
      ImageButton btnSendChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnSendChatMsg == null) {
        break missingId;
      }

      id = R.id.editTextMsg;
      EditText editTextMsg = ViewBindings.findChildViewById(rootView, id);
      if (editTextMsg == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageButton imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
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

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.viewLineChatTxt;
      View viewLineChatTxt = ViewBindings.findChildViewById(rootView, id);
      if (viewLineChatTxt == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means none of the 34 lookups came
      // back null.
      id = R.id.yWebView;
      WebView yWebView = ViewBindings.findChildViewById(rootView, id);
      if (yWebView == null) {
        break missingId;
      }

      // rootView is cast without a check. A root that is not a LinearLayout therefore fails here
      // with a ClassCastException, after every lookup has passed, rather than with the
      // missing-view error.
      return new C2WebyoutubeplayvideochatBinding((LinearLayout) rootView, BtnVoiceDelete,
          BtnVoicePause, BtnVoicePlay, BtnVoiceRec, BtnVoiceStop, ChatRightBtns, DoubtChat,
          FrmLayout, LiveVideoChat, MainLayout, SendBtnLayout, ThumbsDown, ThumbsUp,
          activityMainSwipeRefreshLayout, activityMainSwipeRefreshLayout1, adHocToastTextview,
          btnCamera, btnGoLive, btnHandRaise, btnScroll, btnSendChatMsg, editTextMsg, imgBack,
          imgChatPop, imgDescPop, imgDoubtChatPop, imgHome, messagesView, progressBar, videoDescr,
          viewLine, viewLine1, viewLineChatTxt, yWebView);
    }
    // This line is reached only through a break. getResourceName converts the numeric ID into its
    // full package:type/name form, so the message names the view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so a caller that wants to handle a missing view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
