/*
 * Wraps the tree built from R.layout.c2_layout_videochat in an object whose final fields point
 * straight at seventeen views found by id. Two of those views, MemberInfo and actLine, are stored
 * as LibMemberinfoBinding and LibActionbarlineBinding objects rather than as raw views. Callers
 * either call inflate, which builds the tree and then delegates to bind, or call bind on a tree
 * they already have. bind tries every id in a fixed order and runs the private constructor only
 * when all seventeen lookups succeed; otherwise it throws with the resource name of the first id
 * not found.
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

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so a
 * binding keeps pointing at the same views for its whole life.
 */
public final class C2LayoutVideochatBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the view it receives to that class before storing it
   * here.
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
  public final LinearLayout DoubtChat;

  /**
   * Holds the result of LibMemberinfoBinding.bind applied to the view with id MemberInfo, not that
   * view itself.
   */
  @NonNull
  public final LibMemberinfoBinding MemberInfo;

  @NonNull
  public final ImageButton ThumbsDown;

  @NonNull
  public final ImageButton ThumbsUp;

  /**
   * Like MemberInfo, this holds a nested binding: the view found under R.id.actLine after it has
   * been passed through LibActionbarlineBinding.bind.
   */
  @NonNull
  public final LibActionbarlineBinding actLine;

  /**
   * The field name drops the underscores of its id, activity_main_swipe_refresh_layout, so search
   * the layout by the id and not by this name.
   */
  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final EditText editTextMsg;

  @NonNull
  public final ListView messagesView;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLineVoice;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each argument has
   * already passed its null check.
   */
  private C2LayoutVideochatBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton BtnVoiceDelete, @NonNull ImageButton BtnVoicePause,
      @NonNull ImageButton BtnVoicePlay, @NonNull ImageButton BtnVoiceRec,
      @NonNull ImageButton BtnVoiceStop, @NonNull LinearLayout ChatBtn,
      @NonNull LinearLayout DoubtChat, @NonNull LibMemberinfoBinding MemberInfo,
      @NonNull ImageButton ThumbsDown, @NonNull ImageButton ThumbsUp,
      @NonNull LibActionbarlineBinding actLine,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout, @NonNull EditText editTextMsg,
      @NonNull ListView messagesView, @NonNull View viewLine, @NonNull View viewLine1,
      @NonNull View viewLineVoice) {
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
    this.viewLineVoice = viewLineVoice;
  }

  /**
   * Narrows ViewBinding's View-returning getRoot to LinearLayout, so callers can use LinearLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root is built without
   * parent-derived layout parameters and is left detached for the caller to place.
   */
  @NonNull
  public static C2LayoutVideochatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static C2LayoutVideochatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when parent is given. parent only supplies layout
    // parameters, and attaching is done in the next step, so bind receives the layout's own root
    // and not parent.
    View root = inflater.inflate(R.layout.c2_layout_videochat, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    // The one-argument overload never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree that was already inflated. The root must be a LinearLayout, and ids are
   * searched among rootView's descendants through ViewBindings.findChildViewById.
   */
  @NonNull
  public static C2LayoutVideochatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the
    // throw. At that point id still holds the lookup that failed.
    missingId: {
      id = R.id.BtnVoiceDelete;
      // findChildViewById returns its result as the declared type. If a view with this id belongs
      // to another class, the failure is a ClassCastException here, not the missing-view error
      // below.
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

      // The id entry is Doubt_Chat, while the field it fills is DoubtChat.
      id = R.id.Doubt_Chat;
      LinearLayout DoubtChat = ViewBindings.findChildViewById(rootView, id);
      if (DoubtChat == null) {
        break missingId;
      }

      id = R.id.MemberInfo;
      View MemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (MemberInfo == null) {
        break missingId;
      }
      // The nested binding is built right away, before the remaining ids are looked up. Whatever
      // LibMemberinfoBinding.bind does therefore happens even if a later lookup fails and bind
      // throws.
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
      // As with MemberInfo, the found view is wrapped at once, and only the wrapper is passed on
      // to the constructor.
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

      // The id is messages_view, and the field is messagesView.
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

      id = R.id.viewLineVoice;
      View viewLineVoice = ViewBindings.findChildViewById(rootView, id);
      if (viewLineVoice == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all seventeen lookups have passed. A root of
      // another class is therefore reported as a ClassCastException, never as an id that was not
      // found.
      return new C2LayoutVideochatBinding((LinearLayout) rootView, BtnVoiceDelete, BtnVoicePause,
          BtnVoicePlay, BtnVoiceRec, BtnVoiceStop, ChatBtn, DoubtChat, binding_MemberInfo,
          ThumbsDown, ThumbsUp, binding_actLine, activityMainSwipeRefreshLayout, editTextMsg,
          messagesView, viewLine, viewLine1, viewLineVoice);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a failure at
    // R.id.viewLine1 gives a message ending in id/viewLine1. Ids are tried in the order above: if
    // both ThumbsDown and viewLine were absent, only ThumbsDown would be named.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so a partly filled binding never reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
