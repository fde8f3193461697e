/* Stand-in (engine): an event posted on the event bus. */
package us.zoom.proguard;

public class ZoomEvent {
}
