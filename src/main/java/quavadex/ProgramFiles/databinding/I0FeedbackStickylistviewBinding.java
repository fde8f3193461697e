/*
 * Binds the i0_feedback_stickylistview layout, whose RelativeLayout root holds a LinearLayout and
 * a ScrollView that the binding exposes directly. Either inflate overload creates the tree and
 * passes it to bind. bind finds feed_layout and then radio_scrollView, and either returns the
 * binding or throws, naming whichever was absent first.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class I0FeedbackStickylistviewBinding implements ViewBinding {
  /**
   * getRoot returns this; bind casts the supplied view to RelativeLayout, so the layout's root
   * must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout feedLayout;

  @NonNull
  public final ScrollView radioScrollView;

  private I0FeedbackStickylistviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout feedLayout, @NonNull ScrollView radioScrollView) {
    this.rootView = rootView;
    this.feedLayout = feedLayout;
    this.radioScrollView = radioScrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static I0FeedbackStickylistviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static I0FeedbackStickylistviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; if attachToParent is true with a null
    // parent, addView throws.
    View root = inflater.inflate(R.layout.i0_feedback_stickylistview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static I0FeedbackStickylistviewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // feed_layout is checked before radio_scrollView, so if both are absent the message names
    // feed_layout.
    missingId: {
      id = R.id.feed_layout;
      @NonNull LinearLayout feedLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedLayout == null) {
        break missingId;
      }

      id = R.id.radio_scrollView;
      @NonNull ScrollView radioScrollView = ViewBindings.findChildViewById(rootView, id);
      if (radioScrollView == null) {
        break missingId;
      }

      return new I0FeedbackStickylistviewBinding((RelativeLayout) rootView, feedLayout,
          radioScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
