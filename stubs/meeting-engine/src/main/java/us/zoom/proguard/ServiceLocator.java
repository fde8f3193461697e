/*
 * Stand-in (app shell): the service registry. A service class that nobody registered is created
 * from its no-arg constructor on first request; an interface with no registration gives null.
 */
package us.zoom.proguard;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();
    private final Map<Class<?>, Object> services = new HashMap<>();

    public static ServiceLocator getInstance() { return INSTANCE; }

    public synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null && !type.isInterface() && !Modifier.isAbstract(type.getModifiers())) {
            try {
                Constructor<T> ctor = type.getDeclaredConstructor();
                ctor.setAccessible(true);
                service = ctor.newInstance();
                services.put(type, service);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return type.cast(service);
    }
}
