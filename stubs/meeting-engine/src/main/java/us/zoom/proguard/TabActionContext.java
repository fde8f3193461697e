/* Stand-in (shared UI): the context a tab action comes with. */
package us.zoom.proguard;

public class TabActionContext {
}
