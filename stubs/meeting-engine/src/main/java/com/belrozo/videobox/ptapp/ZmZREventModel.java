/* Stand-in (engine): the tracking fields of a room detection. */
package com.belrozo.videobox.ptapp;

public class ZmZREventModel {
    private int eventSource;
    private int eventLocation;
    private int featureName;
    private int eventName;

    public void setEventSource(int v) { eventSource = v; }
    public void setEventLocation(int v) { eventLocation = v; }
    public void setFeatureName(int v) { featureName = v; }
    public void setEventName(int v) { eventName = v; }
}
