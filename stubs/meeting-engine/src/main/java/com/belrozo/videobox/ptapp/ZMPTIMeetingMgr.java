/* Stand-in (engine): the PT meeting manager's status listeners. */
package com.belrozo.videobox.ptapp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import us.zoom.proguard.CalendarEventListener;

public class ZMPTIMeetingMgr {
    private static final ZMPTIMeetingMgr INSTANCE = new ZMPTIMeetingMgr();
    private final List<CalendarEventListener> listeners = new CopyOnWriteArrayList<>();

    public static ZMPTIMeetingMgr getInstance() { return INSTANCE; }

    public void addIPTUIStatusListener(CalendarEventListener l) { if (!listeners.contains(l)) listeners.add(l); }

    public void removeIPTUIStatusListener(CalendarEventListener l) { listeners.remove(l); }
}
