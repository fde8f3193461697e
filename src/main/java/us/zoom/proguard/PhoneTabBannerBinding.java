/*
 * Binds the phone_tab_banner layout to typed fields. inflate inflates the layout detached and adds
 * it to the parent only when asked, then bind finds each of the five children by id. The binding
 * is built only if all five exist, and the root must be a LinearLayout.
 */
package us.zoom.proguard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Typed handles to the views of the phone_tab_banner layout, all required.
 */
public final class PhoneTabBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final TextView additionInfo;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  private PhoneTabBannerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionContainer,
      @NonNull TextView additionInfo, @NonNull TextView description, @NonNull TextView label,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.additionInfo = additionInfo;
    this.description = description;
    this.label = label;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneTabBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneTabBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView; the manual add keeps bind working
    // on the layout root rather than the parent.
    View root = inflater.inflate(R.layout.phone_tab_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneTabBannerBinding bind(@NonNull View rootView) {
    int id;
    // The first child that is not found breaks out of this block, leaving its id in id for the
    // error below.
    missingId: {
      id = R.id.actionContainer;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.additionInfo;
      TextView additionInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionInfo == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All five children were found; the cast requires the layout root to be a LinearLayout.
      return new PhoneTabBannerBinding((LinearLayout) rootView, actionContainer, additionInfo,
          description, label, title);
    }
    // The resource name of the missing view goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
