/*
 * Builds a new TestZappLauncherApp named test-apps on every create call, just as the app provider
 * does.
 */
package us.zoom.zapp.common.test

import us.zoom.proguard.AppFactory

internal object ConfTestLauncherProvider : AppFactory<TestZappLauncherApp> {
    override fun create(): TestZappLauncherApp {
        return TestZappLauncherApp("test-apps")
    }
}
