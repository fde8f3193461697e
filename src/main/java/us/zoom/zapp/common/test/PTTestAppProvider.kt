/*
 * Builds a new TestZappLauncherApp named test-apps each time the factory's create is called.
 */
package us.zoom.zapp.common.test

import us.zoom.proguard.AppFactory

internal object PTTestAppProvider : AppFactory<TestZappLauncherApp> {
    override fun create(): TestZappLauncherApp {
        return TestZappLauncherApp("test-apps")
    }
}
