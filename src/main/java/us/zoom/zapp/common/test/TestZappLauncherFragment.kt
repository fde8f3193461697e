/*
 * Hosts an isolated app's web view. It inflates zapp_test_fragment and keeps the root so that the
 * webviewParent anchor can be found, and it unregisters the attached app when the fragment is
 * destroyed.
 */
package us.zoom.zapp.common.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.videomeetings.R
import us.zoom.zapp.common.IsolatedAppFragment
import us.zoom.zapp.common.IsolatedAppInst

internal class TestZappLauncherFragment : IsolatedAppFragment() {

    private var rootView: ViewGroup? = null

    override fun findWebviewAnchorParentView(): ViewGroup? {
        return rootView?.findViewById(R.id.webviewParent)
    }

    override fun zappAppInst(): IsolatedAppInst? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zapp_test_fragment, container, false).also {
            // Stored so that findWebviewAnchorParentView can search it; until onCreateView runs,
            // rootView stays null and the lookup returns null.
            rootView = it as ViewGroup
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The appAttached guard means unregisterApp runs only when an app was attached, and only
        // after the base onDestroy.
        if (appAttached) app.unregisterApp()
    }
}
