/*
 * Binds the q0_accounts layout to typed fields: two linear layouts, a swipe refresh layout, a pay
 * button, a list view, a plain view and two text views, plus two nested bindings built from child
 * views. inflate creates the tree and passes it to bind, which looks up ten children by ID under
 * the root in a fixed order. The private constructor runs only once every lookup succeeds, so an
 * instance never has an unset field. The first missing child ends binding with a
 * NullPointerException naming its resource ID.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class Q0AccountsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names keep the layout's IDs as written, so AccountlistLayout matches
   * R.id.AccountlistLayout.
   */
  @NonNull
  public final LinearLayout AccountlistLayout;

  /**
   * A binding object rather than a View, made in bind from the child found under R.id.MemberInfo.
   */
  @NonNull
  public final LibMemberinfoBinding MemberInfo;

  /**
   * Nested binding built from the child found under R.id.actLine; the raw View is not stored.
   */
  @NonNull
  public final LibActionbarlineBinding actLine;

  @NonNull
  public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final Button btnPay;

  /**
   * Held as a ListView; this class only finds it, so filling it with an adapter is left to
   * callers.
   */
  @NonNull
  public final ListView listView1;

  @NonNull
  public final View subLine;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtNoItemsMsg;

  /**
   * Private, so every instance comes from bind and carries ten checked children plus the root.
   */
  private Q0AccountsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout AccountlistLayout, @NonNull LibMemberinfoBinding MemberInfo,
      @NonNull LibActionbarlineBinding actLine,
      @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout, @NonNull LinearLayout btnLayout,
      @NonNull Button btnPay, @NonNull ListView listView1, @NonNull View subLine,
      @NonNull TextView txtHeader, @NonNull TextView txtNoItemsMsg) {
    this.rootView = rootView;
    this.AccountlistLayout = AccountlistLayout;
    this.MemberInfo = MemberInfo;
    this.actLine = actLine;
    this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
    this.btnLayout = btnLayout;
    this.btnPay = btnPay;
    this.listView1 = listView1;
    this.subLine = subLine;
    this.txtHeader = txtHeader;
    this.txtNoItemsMsg = txtNoItemsMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Q0AccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Q0AccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater build the root's layout parameters for that container;
    // attaching happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.q0_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Q0AccountsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    // The block is left at the first null; for example, if AccountlistLayout is present but
    // MemberInfo is absent, id holds R.id.MemberInfo and neither nested binding is built.
    missingId: {
      id = R.id.AccountlistLayout;
      LinearLayout AccountlistLayout = ViewBindings.findChildViewById(rootView, id);
      if (AccountlistLayout == null) {
        break missingId;
      }

      id = R.id.MemberInfo;
      View MemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (MemberInfo == null) {
        break missingId;
      }
      // Made straight after its null check, so this nested bind runs before actLine is searched.
      LibMemberinfoBinding binding_MemberInfo = LibMemberinfoBinding.bind(MemberInfo);

      id = R.id.actLine;
      View actLine = ViewBindings.findChildViewById(rootView, id);
      if (actLine == null) {
        break missingId;
      }
      // Same order rule: the actLine view is bound before the swipe refresh layout lookup.
      LibActionbarlineBinding binding_actLine = LibActionbarlineBinding.bind(actLine);

      id = R.id.activity_main_swipe_refresh_layout;
      SwipeRefreshLayout activityMainSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityMainSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.btnLayout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btnPay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.listView1;
      ListView listView1 = ViewBindings.findChildViewById(rootView, id);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.subLine;
      View subLine = ViewBindings.findChildViewById(rootView, id);
      if (subLine == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // Last lookup; passing it means all ten children exist and construction can proceed.
      id = R.id.txtNoItemsMsg;
      TextView txtNoItemsMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtNoItemsMsg == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of any other type throws ClassCastException
      // here.
      return new Q0AccountsBinding((RelativeLayout) rootView, AccountlistLayout, binding_MemberInfo,
          binding_actLine, activityMainSwipeRefreshLayout, btnLayout, btnPay, listView1, subLine,
          txtHeader, txtNoItemsMsg);
    }
    // Converts the ID of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
