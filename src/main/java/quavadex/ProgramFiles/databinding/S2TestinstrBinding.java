/*
 * Binds the s2_testinstr layout: a RelativeLayout root with a bottom LinearLayout, two language
 * buttons, a scroll view and a WebView, each exposed as a final field. The inflate overloads
 * produce the tree, and bind resolves the five required children by id in declaration order. It
 * returns a binding when all are found. Otherwise it throws a NullPointerException with the
 * resource name of the first absent one.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class S2TestinstrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button btnLang1;

  @NonNull
  public final Button btnLang2;

  @NonNull
  public final ScrollView scrollView1;

  /**
   * Nothing is loaded into it here; the binding only holds the WebView found under R.id.webView2.
   */
  @NonNull
  public final WebView webView2;

  private S2TestinstrBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull Button btnLang1, @NonNull Button btnLang2,
      @NonNull ScrollView scrollView1, @NonNull WebView webView2) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnLang1 = btnLang1;
    this.btnLang2 = btnLang2;
    this.scrollView1 = scrollView1;
    this.webView2 = webView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static S2TestinstrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static S2TestinstrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true, it must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.s2_testinstr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static S2TestinstrBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup and is reported by its id.
    int id;
    missingId: {
      // The layout id bottom_layout maps to the field bottomLayout. This line, not the field name,
      // decides which view is looked up.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnLang1;
      Button btnLang1 = ViewBindings.findChildViewById(rootView, id);
      if (btnLang1 == null) {
        break missingId;
      }

      id = R.id.btnLang2;
      Button btnLang2 = ViewBindings.findChildViewById(rootView, id);
      if (btnLang2 == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.webView2;
      WebView webView2 = ViewBindings.findChildViewById(rootView, id);
      if (webView2 == null) {
        break missingId;
      }

      return new S2TestinstrBinding((RelativeLayout) rootView, bottomLayout, btnLang1, btnLang2,
          scrollView1, webView2);
    }
    // Example: a layout lacking btnLang2 fails after bottomLayout and btnLang1 are found. The
    // message names btnLang2, and scrollView1 and webView2 are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
