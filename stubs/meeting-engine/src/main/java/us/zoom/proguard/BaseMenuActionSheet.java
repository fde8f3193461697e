/*
 * Stand-in (shared UI): an action sheet: the subclass's layout over the list of its menu items. A tap on
 * an item goes to onActionClick; taps on the layout's buttons go to onClick.
 */
package us.zoom.proguard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.fragment.app.DialogFragment;
import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;

public abstract class BaseMenuActionSheet extends DialogFragment implements View.OnClickListener {
    protected ZmBaseMenuActionSheetAdapter<MenuItem> mMenuAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout sheet = new LinearLayout(inflater.getContext());
        sheet.setOrientation(LinearLayout.VERTICAL);
        View content = inflater.inflate(onGetlayout(), sheet, false);
        listenToButtons(content);
        sheet.addView(content);
        initDataSet();
        ListView menu = new ListView(inflater.getContext());
        menu.setAdapter(mMenuAdapter);
        menu.setOnItemClickListener((parent, view, position, id) -> onActionClick(parent.getItemAtPosition(position)));
        sheet.addView(menu);
        return sheet;
    }

    private void listenToButtons(View view) {
        if (view instanceof Button) view.setOnClickListener(this);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) listenToButtons(((ViewGroup) view).getChildAt(i));
        }
    }

    protected abstract int onGetlayout();

    protected void setData(android.content.Context context) { }

    protected void initDataSet() { }

    public boolean onActionClick(Object data) { return true; }

    @Override
    public void onClick(View v) { }
}
