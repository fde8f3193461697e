/* Stand-in (app shell): the base dialog fragment with an event-task queue and permission helpers. */
package us.zoom.uicommon.fragment;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import us.zoom.proguard.EventHost;
import us.zoom.proguard.EventTaskManager;

public class BaseDialogFragment extends DialogFragment implements EventHost {
    private final EventTaskManager eventTaskManager = new EventTaskManager(this);

    public EventTaskManager getEventTaskManager() { return eventTaskManager; }

    public EventTaskManager getNonNullEventTaskManagerOrThrowException() { return eventTaskManager; }

    /** Type 1 is the manager this fragment was added to (null while not added); others, its child manager. */
    public FragmentManager getFragmentManagerByType(int type) {
        if (type == 1) return isAdded() ? getParentFragmentManager() : null;
        return getChildFragmentManager();
    }

    public int checkSelfPermission(String permission) {
        return ContextCompat.checkSelfPermission(requireContext(), permission);
    }

    @SuppressWarnings("deprecation")
    public void zm_requestPermissions(String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    public void lazyLoadData() { }

    public void updateUIElement() { }

    @Override
    public void onResume() {
        super.onResume();
        eventTaskManager.setActive(true);
    }

    @Override
    public void onPause() {
        eventTaskManager.setActive(false);
        super.onPause();
    }
}
