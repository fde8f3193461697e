/* Stand-in (shared UI): actions sent to the home tabs. */
package us.zoom.business.tab;

public enum ZMTabAction { TAB_ACTION_ON_MEETING_LOG_EVENT_TRACK, TAB_ACTION_REFRESH }
