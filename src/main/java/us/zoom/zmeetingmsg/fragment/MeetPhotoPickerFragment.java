/*
 * Specializes the shared photo picker for meeting chat. Each override returns the meeting module's
 * singleton for chat options, the messenger instance or navigation, so the base fragment works
 * with meeting-side objects.
 */
package us.zoom.zmeetingmsg.fragment;

import us.zoom.proguard.MeetChatOptionFactory;
import us.zoom.proguard.MeetNavContextFactory;
import us.zoom.proguard.MessengerInst;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.ChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetMessengerModule;
import us.zoom.zmsg.photopicker.PhotoPickerFragment;

public class MeetPhotoPickerFragment extends PhotoPickerFragment {

    @Override
    public ChatOption getChatOption() {
        return MeetChatOptionFactory.getInstance();
    }

    @Override
    public MessengerInst getMessengerInst() {
        return MeetMessengerModule.getInstance();
    }

    @Override
    public NavContext getNavContext() {
        return MeetNavContextFactory.getInstance();
    }

}
