/* Stand-in (web-view bridge): a LiveData of one-off events; each value is delivered once. */
package us.zoom.proguard;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

public class EventLiveData<T> extends MutableLiveData<T> {
    private int version;

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    public void observeEvent(LifecycleOwner owner, EventObserver<? super T> observer) {
        final int[] seen = {version};
        observe(owner, value -> {
            if (seen[0] != version) {
                seen[0] = version;
                observer.onEvent(value);
            }
        });
    }
}
