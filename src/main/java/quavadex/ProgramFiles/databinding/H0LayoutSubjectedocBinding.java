/*
 * Binds the h0_layout_subjectedoc view tree to typed final fields: a list view, a swipe-refresh
 * container, a LinearLayout, a plain view, a text view and two nested bindings for the MemberInfo
 * and actLine children. Callers either inflate, which creates the tree and immediately calls bind,
 * or call bind on an existing tree. bind demands all seven children and throws a
 * NullPointerException naming the first that is missing. The resulting object keeps the references
 * and does no further lookups.
 */
package quavadex.ProgramFiles.databinding;

import quavadex.ProgramFiles.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class H0LayoutSubjectedocBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ListView H0SubjectEDocListView;

    /**
     * Stores the binding produced by LibMemberinfoBinding.bind for the MemberInfo child, not that
     * child view itself.
     */
    @NonNull
    public final LibMemberinfoBinding MemberInfo;

    @NonNull
    public final LibActionbarlineBinding actLine;

    @NonNull
    public final SwipeRefreshLayout activityMainSwipeRefreshLayout;

    @NonNull
    public final LinearLayout subjectHdr;

    @NonNull
    public final View topView;

    @NonNull
    public final TextView txtSubNM;

    /**
     * Reached only from bind, after each looked-up view has been checked for null.
     */
    private H0LayoutSubjectedocBinding(@NonNull RelativeLayout rootView,
            @NonNull ListView H0SubjectEDocListView, @NonNull LibMemberinfoBinding MemberInfo,
            @NonNull LibActionbarlineBinding actLine,
            @NonNull SwipeRefreshLayout activityMainSwipeRefreshLayout,
            @NonNull LinearLayout subjectHdr, @NonNull View topView, @NonNull TextView txtSubNM) {
        this.rootView = rootView;
        this.H0SubjectEDocListView = H0SubjectEDocListView;
        this.MemberInfo = MemberInfo;
        this.actLine = actLine;
        this.activityMainSwipeRefreshLayout = activityMainSwipeRefreshLayout;
        this.subjectHdr = subjectHdr;
        this.topView = topView;
        this.txtSubNM = txtSubNM;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static H0LayoutSubjectedocBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and no container supplies layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static H0LayoutSubjectedocBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the explicit addView below, so parent may be null only when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.h0_layout_subjectedoc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static H0LayoutSubjectedocBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id for the error below.
        int id;
        // Checks run from H0SubjectEDocListView down to txtSubNM; after a break, id holds the
        // first missing one in that order.
        missingId: {
            id = R.id.H0SubjectEDocListView;
            ListView H0SubjectEDocListView = ViewBindings.findChildViewById(rootView, id);
            if (H0SubjectEDocListView == null) {
                break missingId;
            }

            id = R.id.MemberInfo;
            View MemberInfo = ViewBindings.findChildViewById(rootView, id);
            if (MemberInfo == null) {
                break missingId;
            }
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

            id = R.id.subjectHdr;
            LinearLayout subjectHdr = ViewBindings.findChildViewById(rootView, id);
            if (subjectHdr == null) {
                break missingId;
            }

            // The XML id top_view is exposed under the field name topView, so the error for its
            // absence names top_view.
            id = R.id.top_view;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.txtSubNM;
            TextView txtSubNM = ViewBindings.findChildViewById(rootView, id);
            if (txtSubNM == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout passes every lookup and then fails this cast
            // with ClassCastException.
            return new H0LayoutSubjectedocBinding((RelativeLayout) rootView,
                    H0SubjectEDocListView, binding_MemberInfo, binding_actLine,
                    activityMainSwipeRefreshLayout, subjectHdr, topView, txtSubNM);
        }
        // Example: if MemberInfo is missing, the list lookup succeeds, the second lookup breaks
        // out with id R.id.MemberInfo, neither nested bind runs, and the message ends in
        // :id/MemberInfo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
