/*
 * Stand-in (app shell): the base activity. Keeps the process's stack of these activities (in
 * creation order), whether each is active (resumed), and its event-task queue.
 */
package us.zoom.uicommon.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.List;
import us.zoom.proguard.EventHost;
import us.zoom.proguard.EventTaskManager;

public class ZMActivity extends FragmentActivity implements EventHost {
    private static final List<ZMActivity> STACK = new ArrayList<>();
    private final EventTaskManager eventTaskManager = new EventTaskManager(this);
    private boolean active;
    private boolean finishByGestureDisabled;

    public static ZMActivity getFrontActivity() {
        synchronized (STACK) {
            return STACK.isEmpty() ? null : STACK.get(STACK.size() - 1);
        }
    }

    public static int getInProcessActivityCountInStack() {
        synchronized (STACK) {
            return STACK.size();
        }
    }

    public static Activity getInProcessActivityInStackAt(int index) {
        synchronized (STACK) {
            return index >= 0 && index < STACK.size() ? STACK.get(index) : null;
        }
    }

    public boolean isActive() { return active; }

    public EventTaskManager getNonNullEventTaskManagerOrThrowException() { return eventTaskManager; }

    public void disableFinishActivityByGesture(boolean disable) { finishByGestureDisabled = disable; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (STACK) {
            STACK.add(this);
        }
    }

    /** Java, and the intent nullable, so that Kotlin subclasses may override it with Intent?. */
    @Override
    protected void onNewIntent(@Nullable Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
        eventTaskManager.setActive(true);
    }

    @Override
    protected void onPause() {
        active = false;
        eventTaskManager.setActive(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        synchronized (STACK) {
            STACK.remove(this);
        }
        super.onDestroy();
    }
}
