/* Stand-in (web-view bridge): the events the JS API raises, one LiveData per event name. */
package us.zoom.proguard;

import androidx.lifecycle.ViewModel;
import java.util.HashMap;
import java.util.Map;

public class JsEventViewModel extends ViewModel {
    private final Map<String, EventLiveData<String>> events = new HashMap<>();

    public EventLiveData<String> getEvent(String name) {
        EventLiveData<String> event = events.get(name);
        if (event == null) {
            event = new EventLiveData<>();
            events.put(name, event);
        }
        return event;
    }
}
