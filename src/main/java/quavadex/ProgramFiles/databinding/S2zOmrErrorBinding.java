/*
 * Binds the s2z_omr_error layout: under a ConstraintLayout root it holds a try-again button and
 * seven text views. These are textError plus the pairs textErrorCode and textErrorCodeHdr,
 * textErrorMsg and textErrorMsgHdr, and textErrorPfx and textErrorPfxHdr. The inflate overloads
 * build the tree and call bind, which checks the eight required children by id in declaration
 * order. The first missing one stops the search, and its resource name goes into a
 * NullPointerException. Success returns one binding holding all eight with the root.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class S2zOmrErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textErrorCode;

  /**
   * Each Hdr field and its partner are separate required views, so removing either from the layout
   * makes bind throw.
   */
  @NonNull
  public final TextView textErrorCodeHdr;

  @NonNull
  public final TextView textErrorMsg;

  @NonNull
  public final TextView textErrorMsgHdr;

  @NonNull
  public final TextView textErrorPfx;

  @NonNull
  public final TextView textErrorPfxHdr;

  private S2zOmrErrorBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnTryAgain,
      @NonNull TextView textError, @NonNull TextView textErrorCode,
      @NonNull TextView textErrorCodeHdr, @NonNull TextView textErrorMsg,
      @NonNull TextView textErrorMsgHdr, @NonNull TextView textErrorPfx,
      @NonNull TextView textErrorPfxHdr) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.textError = textError;
    this.textErrorCode = textErrorCode;
    this.textErrorCodeHdr = textErrorCodeHdr;
    this.textErrorMsg = textErrorMsg;
    this.textErrorMsgHdr = textErrorMsgHdr;
    this.textErrorPfx = textErrorPfx;
    this.textErrorPfxHdr = textErrorPfxHdr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S2zOmrErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached, for the caller to set as content or add itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S2zOmrErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.s2z_omr_error, parent, false);
    if (attachToParent) {
      // parent must be non-null here. Adding after a detached inflate puts the layout root itself,
      // not a wrapper, into parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S2zOmrErrorBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported by its id.
    int id;
    missingId: {
      id = R.id.btnTryAgain;
      Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.textError;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.textErrorCode;
      TextView textErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (textErrorCode == null) {
        break missingId;
      }

      id = R.id.textErrorCodeHdr;
      TextView textErrorCodeHdr = ViewBindings.findChildViewById(rootView, id);
      if (textErrorCodeHdr == null) {
        break missingId;
      }

      id = R.id.textErrorMsg;
      TextView textErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMsg == null) {
        break missingId;
      }

      id = R.id.textErrorMsgHdr;
      TextView textErrorMsgHdr = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMsgHdr == null) {
        break missingId;
      }

      id = R.id.textErrorPfx;
      TextView textErrorPfx = ViewBindings.findChildViewById(rootView, id);
      if (textErrorPfx == null) {
        break missingId;
      }

      id = R.id.textErrorPfxHdr;
      TextView textErrorPfxHdr = ViewBindings.findChildViewById(rootView, id);
      if (textErrorPfxHdr == null) {
        break missingId;
      }

      // Reached only if all eight lookups succeed; the root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new S2zOmrErrorBinding((ConstraintLayout) rootView, btnTryAgain, textError,
          textErrorCode, textErrorCodeHdr, textErrorMsg, textErrorMsgHdr, textErrorPfx,
          textErrorPfxHdr);
    }
    // Example: if only textErrorPfxHdr is missing, seven lookups succeed and the message ends with
    // the resource name for textErrorPfxHdr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
