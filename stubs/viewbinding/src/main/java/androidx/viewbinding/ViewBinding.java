/*
 * Stand-in for androidx.viewbinding.ViewBinding (the library is not served here): the binding classes'
 * common type, holding the root view of an inflated layout.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
