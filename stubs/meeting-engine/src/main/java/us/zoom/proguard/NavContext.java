/* Stand-in (chat UI): the navigation context of one chat flavour. */
package us.zoom.proguard;

public class NavContext {
}
