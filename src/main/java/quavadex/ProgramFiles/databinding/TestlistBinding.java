/*
 * Holds typed references to the views of the _testlist layout: a swipe-refresh container, an
 * expandable list, two linear layouts and four text views. Callers reach them without repeated id
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * required id in a fixed order and either returns a fully filled instance or throws, naming the
 * first id it could not find. Every field is final and is set once by the private constructor,
 * which only bind calls, so a returned instance never holds a null view.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TestlistBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to RelativeLayout; the
   * cast in bind guarantees that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final TextView colorText;

  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final LinearLayout layoutForTable;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Only bind calls this, and only after checking that every argument is non-null, so no checks
   * are repeated here.
   */
  private TestlistBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout, @NonNull TextView colorText,
      @NonNull ExpandableListView expandableListView, @NonNull LinearLayout layoutForTable,
      @NonNull LinearLayout linearLayout1, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.colorText = colorText;
    this.expandableListView = expandableListView;
    this.layoutForTable = layoutForTable;
    this.linearLayout1 = linearLayout1;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment; the inflater then has no parent from which to build
   * layout params for the root.
   */
  @NonNull
  public static TestlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout params and addView
   * does the attaching afterwards. A true attachToParent with a null parent fails at
   * parent.addView with a NullPointerException.
   */
  @NonNull
  public static TestlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout._testlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestlistBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so breaking out of the labelled block leaves it pointing
    // at the missing view. For example, if color_text is absent, the swipe-refresh lookup has
    // already passed and id still equals R.id.color_text.
    int id;
    missingId: {
      id = R.id.activity_main_swipe_refresh_layout;
      SwipeRefreshLayout activityMainSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityMainSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.color_text;
      TextView colorText = ViewBindings.findChildViewById(rootView, id);
      if (colorText == null) {
        break missingId;
      }

      id = R.id.expandableListView;
      ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.layoutFor_table;
      LinearLayout layoutForTable = ViewBindings.findChildViewById(rootView, id);
      if (layoutForTable == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new TestlistBinding((RelativeLayout) rootView, activityMainSwipeRefreshLayout,
          colorText, expandableListView, layoutForTable, linearLayout1, textView1, textView2,
          textView3);
    }
    // Converts the numeric id into its resource name so the message is readable. The failure is an
    // unchecked NullPointerException, so callers need no throws clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
