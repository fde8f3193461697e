/* Stand-in (web-view bridge): the navigation requests of a zapp test page. */
package us.zoom.proguard;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import us.zoom.hybrid.protos.ZmHybridProtos;

public class ZappCommonViewModel extends ViewModel {
    private final MutableLiveData<ZmHybridProtos.NavigateParam> navigateParam = new MutableLiveData<>();

    public MutableLiveData<ZmHybridProtos.NavigateParam> getNavigateParam() { return navigateParam; }
}
