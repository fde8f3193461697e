/*
 * Binds the stickylistview_header layout, a RelativeLayout root with one required TextView for the
 * header text. inflate builds the tree and passes it to bind, which throws naming the id if that
 * TextView is absent.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StickylistviewHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found through the id list_view_header and renamed to camel case for the field.
   */
  @NonNull
  public final TextView listViewHeader;

  private StickylistviewHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView listViewHeader) {
    this.rootView = rootView;
    this.listViewHeader = listViewHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickylistviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickylistviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflate, so the RelativeLayout root is returned. When attachToParent is
    // true it is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.stickylistview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickylistviewHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_view_header;
      TextView listViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (listViewHeader == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, matching getRoot's return type.
      return new StickylistviewHeaderBinding((RelativeLayout) rootView, listViewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
