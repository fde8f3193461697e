/* Stand-in (engine): a conference UI handler that holds its target weakly. */
package us.zoom.proguard;

import java.lang.ref.WeakReference;
import java.util.List;

public class WeakRefHandler<T> {
    protected WeakReference<T> mRef;

    public WeakRefHandler(T target) { mRef = new WeakReference<>(target); }

    public void setTarget(T target) { mRef = new WeakReference<>(target); }

    public <C> boolean handleUICommand(ConfUICommand<C> cmd) { return false; }

    public boolean onUserStatusChanged(int statusCode, int status, long userId, int subStatus) { return false; }

    public boolean onUsersStatusChanged(int status, boolean remove, int subStatus, List<Long> users) { return false; }
}
