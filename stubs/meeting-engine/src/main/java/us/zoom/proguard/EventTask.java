/* Stand-in (shared UI): a task run against its host once the host is active. */
package us.zoom.proguard;

public abstract class EventTask {
    private final String name;

    public EventTask() { this(null); }

    public EventTask(String name) { this.name = name; }

    public String getName() { return name; }

    public abstract void run(EventHost host);
}
