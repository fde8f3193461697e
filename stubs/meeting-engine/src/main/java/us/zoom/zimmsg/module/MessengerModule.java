/* Stand-in (engine): the IM messenger instance. */
package us.zoom.zimmsg.module;

import us.zoom.proguard.MessengerInst;

public class MessengerModule extends MessengerInst {
    private static final MessengerModule INSTANCE = new MessengerModule();

    public static MessengerModule getInstance() { return INSTANCE; }
}
