/*
 * Binds the n2_layout_doubtchat layout, whose root must be a LinearLayout, to sixteen fields. They
 * are seven ImageButtons, two LinearLayouts, an EditText, a ListView, a SwipeRefreshLayout, two
 * plain Views and two nested bindings for included layouts. Both inflate overloads inflate without
 * attaching, add the root to the parent only when asked, and then call bind. bind checks the IDs
 * in a fixed order and throws a NullPointerException naming the first one absent. MemberInfo and
 * actLine are wrapped by their own binding classes' bind partway through, so a failure there
 * surfaces before the later IDs are checked.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class N2LayoutDoubtchatBinding implements ViewBinding {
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

  /**
   * The field name drops the underscore of its resource ID Doubt_Chat, and the error message uses
   * the resource name.
   */
  @NonNull
  public final LinearLayout DoubtChat;

  /**
   * Nested binding for the included layout; it uses the same MemberInfo ID as the n1_layout_doubt
   * binding.
   */
  @NonNull
  public final LibMemberinfoBinding MemberInfo;

  @NonNull
  public final ImageButton ThumbsDown;

  @NonNull
  public final ImageButton ThumbsUp;

  /**
   * Nested binding, built from the view found under the actLine ID.
   */
  @NonNull
  public final LibActionbarlineBinding actLine;

  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final EditText editTextMsg;

  @NonNull
  public final ListView messagesView;

  /**
   * Plain View type, so any view class under viewLine or viewLine1 satisfies bind.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  private N2LayoutDoubtchatBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton BtnVoiceDelete, @NonNull ImageButton BtnVoicePause,
      @NonNull ImageButton BtnVoicePlay, @NonNull ImageButton BtnVoiceRec,
      @NonNull ImageButton BtnVoiceStop, @NonNull LinearLayout ChatBtn,
      @NonNull LinearLayout DoubtChat, @NonNull LibMemberinfoBinding MemberInfo,
      @NonNull ImageButton ThumbsDown, @NonNull ImageButton ThumbsUp,
      @NonNull LibActionbarlineBinding actLine,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout, @NonNull EditText editTextMsg,
      @NonNull ListView messagesView, @NonNull View viewLine, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.BtnVoiceDelete = BtnVoiceDelete;
    this.BtnVoicePause = BtnVoicePause;
    this.BtnVoicePlay = BtnVoicePlay;
    this.BtnVoiceRec = BtnVoiceRec;
    this.BtnVoiceStop = BtnVoiceStop;
    this.ChatBtn = ChatBtn;
    this.DoubtChat = DoubtChat;
    this.MemberInfo = MemberInfo;
    this.ThumbsDown = ThumbsDown;
    this.ThumbsUp = ThumbsUp;
    this.actLine = actLine;
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.editTextMsg = editTextMsg;
    this.messagesView = messagesView;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static N2LayoutDoubtchatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static N2LayoutDoubtchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.n2_layout_doubtchat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static N2LayoutDoubtchatBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names the view that was not found. For
    // example, with all five BtnVoice buttons present but ChatBtn missing, the exception names
    // ChatBtn's resource.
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

      id = R.id.MemberInfo;
      // Found as a plain View because only its binding is stored.
      View MemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (MemberInfo == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged, ahead of the checks for
      // ThumbsDown and the later IDs.
      LibMemberinfoBinding binding_MemberInfo = LibMemberinfoBinding.bind(MemberInfo);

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
      View actLine = ViewBindings.findChildViewById(rootView, id);
      if (actLine == null) {
        break missingId;
      }
      // Same pattern for actLine: the nested binding is built before
      // activity_main_swipe_refresh_layout is checked.
      LibActionbarlineBinding binding_actLine = LibActionbarlineBinding.bind(actLine);

      id = R.id.activity_main_swipe_refresh_layout;
      SwipeRefreshLayout activityMainSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityMainSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.editTextMsg;
      EditText editTextMsg = ViewBindings.findChildViewById(rootView, id);
      if (editTextMsg == null) {
        break missingId;
      }

      id = R.id.messages_view;
      ListView messagesView = ViewBindings.findChildViewById(rootView, id);
      if (messagesView == null) {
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

      // The cast to LinearLayout happens only after all lookups succeed, and throws
      // ClassCastException for any other root type.
      return new N2LayoutDoubtchatBinding((LinearLayout) rootView, BtnVoiceDelete, BtnVoicePause,
          BtnVoicePlay, BtnVoiceRec, BtnVoiceStop, ChatBtn, DoubtChat, binding_MemberInfo,
          ThumbsDown, ThumbsUp, binding_actLine, activityMainSwipeRefreshLayout, editTextMsg,
          messagesView, viewLine, viewLine1);
    }
    // getResourceName gives the package:type/entry form. For example, a missing editTextMsg yields
    // a message ending in id/editTextMsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
