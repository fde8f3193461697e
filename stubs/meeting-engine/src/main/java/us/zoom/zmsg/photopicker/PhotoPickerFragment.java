/* Stand-in (chat UI): the photo picker; subclasses give its chat option, messenger and navigation context. */
package us.zoom.zmsg.photopicker;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.MessengerInst;
import us.zoom.proguard.NavContext;

public abstract class PhotoPickerFragment extends Fragment {
    protected View mTotalActualSizeLayout;
    protected CheckBox mEnableOriginalSizeCB;
    protected TextView mTotalSizeTV;
    protected TextView mActualSizeLabelTV;

    public abstract ChatOption getChatOption();

    public abstract MessengerInst getMessengerInst();

    public abstract NavContext getNavContext();

    protected void initActualSizeViews(View v) { }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initActualSizeViews(view);
    }
}
