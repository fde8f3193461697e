/* Stand-in (shared helper): the process event bus (Guava EventBus) that @Subscribe methods register with. */
package us.zoom.proguard;

import com.google.common.eventbus.EventBus;

public class EventBusHelper {
    private static final EventBusHelper INSTANCE = new EventBusHelper();
    private final EventBus bus = new EventBus();

    public static EventBusHelper getInstance() { return INSTANCE; }

    public void register(Object subscriber) { bus.register(subscriber); }

    public void unregister(Object subscriber) { bus.unregister(subscriber); }
}
