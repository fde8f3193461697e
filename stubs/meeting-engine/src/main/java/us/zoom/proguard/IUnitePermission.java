/* Stand-in (web-view bridge): what a unite page may do. */
package us.zoom.proguard;

public interface IUnitePermission {
}
