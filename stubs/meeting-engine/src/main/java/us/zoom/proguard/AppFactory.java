/* Stand-in (engine): makes the isolated app of a kind, each time it is asked. */
package us.zoom.proguard;

public interface AppFactory<T> {
    T create();
}
