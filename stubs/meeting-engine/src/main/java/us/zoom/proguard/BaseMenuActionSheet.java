/* Stand-in (shared UI): a dialog fragment listing menu items; subclasses give the layout and data. */
package us.zoom.proguard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;
import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;

public abstract class BaseMenuActionSheet extends DialogFragment implements View.OnClickListener {
    protected ZmBaseMenuActionSheetAdapter<MenuItem> mMenuAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(onGetlayout(), container, false);
        initDataSet();
        return view;
    }

    protected abstract int onGetlayout();

    protected void setData(android.content.Context context) { }

    protected void initDataSet() { }

    public boolean onActionClick(Object data) { return true; }

    @Override
    public void onClick(View v) { }
}
