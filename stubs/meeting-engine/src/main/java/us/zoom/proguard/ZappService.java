/* Stand-in (engine): a zapp service found through the ServiceLocator. */
package us.zoom.proguard;

public interface ZappService {
}
