/*
 * Stand-in (shared UI): a host's task queue. Tasks run at once while the host is active (resumed),
 * otherwise they wait for the next activation; pushLatest replaces a waiting task of the same name.
 */
package us.zoom.proguard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EventTaskManager {
    private final EventHost host;
    private final List<EventTask> pending = new ArrayList<>();
    private boolean active;

    public EventTaskManager(EventHost host) { this.host = host; }

    public void push(EventTask task) {
        if (active) {
            task.run(host);
        } else {
            pending.add(task);
        }
    }

    public void pushLatest(EventTask task) {
        for (Iterator<EventTask> it = pending.iterator(); it.hasNext(); ) {
            String name = it.next().getName();
            if (name != null && name.equals(task.getName())) it.remove();
        }
        push(task);
    }

    public void setActive(boolean active) {
        this.active = active;
        while (active && !pending.isEmpty()) {
            pending.remove(0).run(host);
        }
    }
}
