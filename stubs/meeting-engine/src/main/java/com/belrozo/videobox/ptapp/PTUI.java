/*
 * Stand-in (engine): the PT application's UI sink. Listeners registered here get the engine's events:
 * a (fake) login is PT_EVENT_ON_LOGIN with the user id, a finished logout PT_EVENT_ON_LOGOUT.
 */
package com.belrozo.videobox.ptapp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import us.zoom.proguard.PTUIListener;

public class PTUI {
    public static final int PT_EVENT_ON_LOGIN = 0;
    public static final int PT_EVENT_ON_LOGOUT = 1;
    private static final PTUI INSTANCE = new PTUI();
    private final List<PTUIListener> listeners = new CopyOnWriteArrayList<>();
    private final List<IPTMeetingListener> meetingListeners = new CopyOnWriteArrayList<>();
    private final List<ICalendarAuthListener> calendarListeners = new CopyOnWriteArrayList<>();

    public interface IPTMeetingListener {
        void onPTMeetingEvent(int eventType, long lParam);
    }

    public interface ICalendarAuthListener {
        void onCalendarEventResult(int event, int result);
        void onCalendarConfigReady(long callbackHandle);
    }

    public static PTUI getInstance() { return INSTANCE; }

    public void addPTUIListener(PTUIListener l) { if (!listeners.contains(l)) listeners.add(l); }
    public void removePTUIListener(PTUIListener l) { listeners.remove(l); }
    public void addPTMeetingListener(IPTMeetingListener l) { if (!meetingListeners.contains(l)) meetingListeners.add(l); }
    public void removePTMeetingListener(IPTMeetingListener l) { meetingListeners.remove(l); }
    public void addCalendarAuthListener(ICalendarAuthListener l) { if (!calendarListeners.contains(l)) calendarListeners.add(l); }
    public void removeCalendarAuthListener(ICalendarAuthListener l) { calendarListeners.remove(l); }

    /** Signs the user in without the server (survivability mode). */
    public void fakeLoginForDisasterMode(long userId) {
        ZmPTApp.getInstance().getUserApp().setCurrentUserProfile(
                new com.belrozo.videobox.common.user.PTUserProfile(String.valueOf(userId), null, null, false));
        sinkPTAppEvent(PT_EVENT_ON_LOGIN, userId);
    }

    void sinkPTAppEvent(int eventType, long data) {
        for (PTUIListener l : listeners) l.onPTAppEvent(eventType, data);
    }
}
