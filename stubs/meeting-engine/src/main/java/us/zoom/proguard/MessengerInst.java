/* Stand-in (engine): a messenger instance. */
package us.zoom.proguard;

public class MessengerInst {
}
