/* Stand-in (meeting UI): the meeting list's state; asks for a PMI refresh each time its host resumes. */
package com.belrozo.videobox.view.meetinglist;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ZmMeetingListViewModel extends ViewModel implements DefaultLifecycleObserver {
    private final MutableLiveData<Boolean> pmiUpdateEvent = new MutableLiveData<>();

    public LiveData<Boolean> getPmiUpdateEvent() { return pmiUpdateEvent; }

    @Override
    public void onResume(LifecycleOwner owner) { pmiUpdateEvent.setValue(true); }
}
