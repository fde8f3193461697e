/*
 * Binds the pbx_merge_select layout to typed fields. Either inflate overload inflates the layout
 * without attaching it, adds it to the parent when asked, and passes the root to bind. bind looks
 * up each of the eight child views by id and builds the binding only when every one is found. It
 * casts the root to LinearLayout, and a missing child makes it throw with that view's resource
 * name.
 */
package us.zoom.proguard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Typed handles to the views of the pbx_merge_select layout, all required.
 */
public final class PbxMergeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final RecyclerView callList;

  @NonNull
  public final TextView callersDialog;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final Button mergeAndHoldBtn;

  @NonNull
  public final Button mergeBtn;

  @NonNull
  public final TextView mergeCallCallerName;

  @NonNull
  public final TextView mergeCalleeName;

  private PbxMergeSelectBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView arrow,
      @NonNull RecyclerView callList, @NonNull TextView callersDialog, @NonNull TextView cancelBtn,
      @NonNull Button mergeAndHoldBtn, @NonNull Button mergeBtn,
      @NonNull TextView mergeCallCallerName, @NonNull TextView mergeCalleeName) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.callList = callList;
    this.callersDialog = callersDialog;
    this.cancelBtn = cancelBtn;
    this.mergeAndHoldBtn = mergeAndHoldBtn;
    this.mergeBtn = mergeBtn;
    this.mergeCallCallerName = mergeCallCallerName;
    this.mergeCalleeName = mergeCalleeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PbxMergeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PbxMergeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand keeps the returned view the
    // layout's own root; inflate with true would return the parent instead. When attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.pbx_merge_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PbxMergeSelectBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the view that was not
    // found.
    int id;
    // Any null lookup breaks out of this labelled block, so the code after the block runs only
    // when a view is missing. For example, if mergeBtn is absent, id ends as R.id.mergeBtn and the
    // exception names it.
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.callList;
      RecyclerView callList = ViewBindings.findChildViewById(rootView, id);
      if (callList == null) {
        break missingId;
      }

      id = R.id.callersDialog;
      TextView callersDialog = ViewBindings.findChildViewById(rootView, id);
      if (callersDialog == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.mergeAndHoldBtn;
      Button mergeAndHoldBtn = ViewBindings.findChildViewById(rootView, id);
      if (mergeAndHoldBtn == null) {
        break missingId;
      }

      id = R.id.mergeBtn;
      Button mergeBtn = ViewBindings.findChildViewById(rootView, id);
      if (mergeBtn == null) {
        break missingId;
      }

      id = R.id.mergeCallCallerName;
      TextView mergeCallCallerName = ViewBindings.findChildViewById(rootView, id);
      if (mergeCallCallerName == null) {
        break missingId;
      }

      id = R.id.mergeCalleeName;
      TextView mergeCalleeName = ViewBindings.findChildViewById(rootView, id);
      if (mergeCalleeName == null) {
        break missingId;
      }

      // This is reached only when all eight lookups succeed; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new PbxMergeSelectBinding((LinearLayout) rootView, arrow, callList, callersDialog,
          cancelBtn, mergeAndHoldBtn, mergeBtn, mergeCallCallerName, mergeCalleeName);
    }
    // getResourceName gives the full package:type/name form, which makes the missing view easy to
    // find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
