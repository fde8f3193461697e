/* Stand-in (web-view bridge): receives the values of an event LiveData. */
package us.zoom.proguard;

public interface EventObserver<T> {
    void onEvent(T value);
}
