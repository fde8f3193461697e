/*
 * Missing part of the isolated-app framework: an isolated app that opens zapps through the zapp
 * JNI bridge. Its features come from buildFeatures.
 */
package us.zoom.proguard

import us.zoom.zapp.common.IsolatedApp
import us.zoom.zapp.common.jni.ZappCommonJni

abstract class ZappApp(appName: String) : IsolatedApp(appName) {
    val commonApi: CommonApi by lazy { CommonApi(this, ZappCommonJni(false)) }

    abstract fun buildFeatures(features: FeatureSet.Builder)

    override fun configureFeatures(builder: FeatureSet.Builder) = buildFeatures(builder)

    /** The JNI bridge as this app uses it: with its service id and callback. */
    class CommonApi(val app: ZappApp, val api: ZappCommonApi)
}
