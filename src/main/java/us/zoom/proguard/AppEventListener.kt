/* Missing part of the isolated-app framework: receives an app's events from its view model. */
package us.zoom.proguard

import us.zoom.zapp.common.IsolatedApp

class AppEventListener(val app: IsolatedApp)
