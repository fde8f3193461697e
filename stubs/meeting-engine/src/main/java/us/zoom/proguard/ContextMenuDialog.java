/* Stand-in (shared UI): a context menu shown as a dialog: a title view over the adapter's rows. */
package us.zoom.proguard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class ContextMenuDialog extends DialogFragment {
    private View titleView;
    private ListAdapter adapter;
    private ContextMenuClickListener listener;

    public void show(FragmentManager fm) { show(fm, ContextMenuDialog.class.getName()); }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setCustomTitle(titleView)
                .setAdapter(adapter, (d, which) -> listener.onContextMenuClick(null, which)).create();
    }

    public static class Builder {
        private final ContextMenuDialog dialog = new ContextMenuDialog();

        public Builder(Context context) { }

        public Builder setTheme(int theme) {
            dialog.setStyle(STYLE_NORMAL, theme);
            return this;
        }

        public Builder setTitleView(View view) {
            dialog.titleView = view;
            return this;
        }

        public Builder setAdapter(ListAdapter adapter, ContextMenuClickListener listener) {
            dialog.adapter = adapter;
            dialog.listener = listener;
            return this;
        }

        public ContextMenuDialog create() { return dialog; }
    }
}
