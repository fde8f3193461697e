/* Stand-in (engine): meeting-list status callbacks of the PT meeting manager. */
package us.zoom.proguard;

public interface CalendarEventListener {
    void onRefreshMyNotes();
    void onProfileChangeDisablePMI(long result);
    void onWebLogin(long result);
    void onCallStatusChanged(long reason);
    void onCalendarBiSyncOptionChanged(long result);
}
