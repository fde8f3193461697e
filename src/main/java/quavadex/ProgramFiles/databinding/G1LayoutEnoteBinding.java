/*
 * Exposes the g1_layout_enote view tree as typed final fields: a list view, a swipe-refresh
 * container, three buttons, a spinner, two LinearLayouts, two plain views, a text view and two
 * nested bindings. Both inflate overloads end in bind, which must find all thirteen required
 * children beneath the root before the private constructor runs. The first absent id aborts with a
 * NullPointerException naming it. Nothing is looked up after construction, so callers read the
 * fields directly and get the same view objects each time.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class G1LayoutEnoteBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout CourseMain;

    @NonNull
    public final ListView DataListView;

    /**
     * A binding built from the MemberInfo child, so its inner views are reached through it rather
     * than through this class.
     */
    @NonNull
    public final LibMemberinfoBinding MemberInfo;

    @NonNull
    public final LibActionbarlineBinding actLine;

    @NonNull
    public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

    @NonNull
    public final Button btnNxtWeek;

    @NonNull
    public final Button btnPrevWeek;

    @NonNull
    public final Button btnToday;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final Spinner ddlCategory;

    @NonNull
    public final View subLine;

    @NonNull
    public final View subLine1;

    @NonNull
    public final TextView txtSubNM1;

    /**
     * Private and reached only from bind, after every view argument has passed its null check.
     */
    private G1LayoutEnoteBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout CourseMain, @NonNull ListView DataListView,
            @NonNull LibMemberinfoBinding MemberInfo, @NonNull LibActionbarlineBinding actLine,
            @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout, @NonNull Button btnNxtWeek,
            @NonNull Button btnPrevWeek, @NonNull Button btnToday,
            @NonNull LinearLayout buttonsLayout, @NonNull Spinner ddlCategory,
            @NonNull View subLine, @NonNull View subLine1, @NonNull TextView txtSubNM1) {
        this.rootView = rootView;
        this.CourseMain = CourseMain;
        this.DataListView = DataListView;
        this.MemberInfo = MemberInfo;
        this.actLine = actLine;
        this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
        this.btnNxtWeek = btnNxtWeek;
        this.btnPrevWeek = btnPrevWeek;
        this.btnToday = btnToday;
        this.buttonsLayout = buttonsLayout;
        this.ddlCategory = ddlCategory;
        this.subLine = subLine;
        this.subLine1 = subLine1;
        this.txtSubNM1 = txtSubNM1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static G1LayoutEnoteBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the tree is neither attached nor given layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static G1LayoutEnoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; parent, when given, only supplies layout
        // parameters, and the explicit addView below needs it to be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.g1_layout_enote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static G1LayoutEnoteBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id for the error below.
        int id;
        // Lookups follow the constructor's parameter order, which decides which id is reported
        // when several are missing: with both week buttons absent, btnNxtWeek is named because it
        // is checked before btnPrevWeek.
        missingId: {
            id = R.id.CourseMain;
            LinearLayout CourseMain = ViewBindings.findChildViewById(rootView, id);
            if (CourseMain == null) {
                break missingId;
            }

            id = R.id.DataListView;
            ListView DataListView = ViewBindings.findChildViewById(rootView, id);
            if (DataListView == null) {
                break missingId;
            }

            id = R.id.MemberInfo;
            View MemberInfo = ViewBindings.findChildViewById(rootView, id);
            if (MemberInfo == null) {
                break missingId;
            }
            // The nested binding is created as soon as its view is found, so any failure inside
            // LibMemberinfoBinding.bind happens before the later children are looked up.
            LibMemberinfoBinding binding_MemberInfo = LibMemberinfoBinding.bind(MemberInfo);

            id = R.id.actLine;
            View actLine = ViewBindings.findChildViewById(rootView, id);
            if (actLine == null) {
                break missingId;
            }
            LibActionbarlineBinding binding_actLine = LibActionbarlineBinding.bind(actLine);

            id = R.id.activity_main_swipe_refresh_layout;
            SwipeRefreshLayout activityMainSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (activityMainSwipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.btnNxtWeek;
            Button btnNxtWeek = ViewBindings.findChildViewById(rootView, id);
            if (btnNxtWeek == null) {
                break missingId;
            }

            id = R.id.btnPrevWeek;
            Button btnPrevWeek = ViewBindings.findChildViewById(rootView, id);
            if (btnPrevWeek == null) {
                break missingId;
            }

            id = R.id.btnToday;
            Button btnToday = ViewBindings.findChildViewById(rootView, id);
            if (btnToday == null) {
                break missingId;
            }

            id = R.id.buttons_layout;
            LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break missingId;
            }

            id = R.id.ddlCategory;
            // The typed assignment casts the found view, so an element with this id that is not a
            // Spinner fails here with ClassCastException rather than reaching the missing-id
            // error.
            Spinner ddlCategory = ViewBindings.findChildViewById(rootView, id);
            if (ddlCategory == null) {
                break missingId;
            }

            id = R.id.subLine;
            View subLine = ViewBindings.findChildViewById(rootView, id);
            if (subLine == null) {
                break missingId;
            }

            id = R.id.subLine1;
            View subLine1 = ViewBindings.findChildViewById(rootView, id);
            if (subLine1 == null) {
                break missingId;
            }

            id = R.id.txtSubNM1;
            TextView txtSubNM1 = ViewBindings.findChildViewById(rootView, id);
            if (txtSubNM1 == null) {
                break missingId;
            }

            // Only reached when all thirteen lookups succeeded; the root cast to RelativeLayout is
            // the last check.
            return new G1LayoutEnoteBinding((RelativeLayout) rootView, CourseMain, DataListView,
                    binding_MemberInfo, binding_actLine, activityMainSwipeRefreshLayout, btnNxtWeek,
                    btnPrevWeek, btnToday, buttonsLayout, ddlCategory, subLine, subLine1,
                    txtSubNM1);
        }
        // Example: with ddlCategory missing, nine lookups succeed, the tenth returns null and
        // breaks out with id equal to R.id.ddlCategory, and the exception message ends with that
        // entry's resource name, :id/ddlCategory.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
