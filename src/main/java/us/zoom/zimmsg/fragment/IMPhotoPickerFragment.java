/*
 * Specializes the shared photo picker for the messaging module. Each override hands the base
 * fragment a module-wide singleton for chat options, the messenger instance and navigation. The
 * controls for the images' actual size are looked up by ID in the inflated view.
 */
package us.zoom.zimmsg.fragment;

import android.view.View;

import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionFactory;
import us.zoom.proguard.MessengerInst;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.NavContextFactory;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.photopicker.PhotoPickerFragment;

public class IMPhotoPickerFragment extends PhotoPickerFragment {

    @Override
    public ChatOption getChatOption() {
        return ChatOptionFactory.getInstance();
    }

    @Override
    public MessengerInst getMessengerInst() {
        return MessengerModule.getInstance();
    }

    @Override
    public NavContext getNavContext() {
        return NavContextFactory.getInstance();
    }

    /**
     * Binds the four original-size widgets by resource ID; a field is left null if the layout has
     * no view with that ID.
     */
    @Override
    protected void initActualSizeViews(View v) {
        mTotalActualSizeLayout = v.findViewById(R.id.total_actual_size_layout);
        mEnableOriginalSizeCB = v.findViewById(R.id.enable_selected_images_original_size_cb);
        mTotalSizeTV = v.findViewById(R.id.total_size_text);
        mActualSizeLabelTV = v.findViewById(R.id.actual_size_label);
    }

}
