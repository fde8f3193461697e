/* Stand-in (web-view bridge): the view model through which the engine drives a unite web view. */
package us.zoom.proguard;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

public class UniteWebViewModel extends ViewModel {
    public final EventLiveData<IWebCommandHandler.DomainPolicy> domainPolicyEvent = new EventLiveData<>();
    public final EventLiveData<ZmSafeWebView> webViewEvent = new EventLiveData<>();
    public final EventLiveData<Object> reloadEvent = new EventLiveData<>();
    public final MutableLiveData<String> jsMessageEvent = new MutableLiveData<>();
    private IWebCommandHandler commandHandler;

    public void setCommandHandler(IWebCommandHandler handler) { this.commandHandler = handler; }
}
