/* Stand-in (engine): a mainboard of the SDK build. */
package us.zoom.proguard;

public interface ISdkMainBoard {
}
