/*
 * Tests how isolated app instances reach their view models and pages. An owner hands its instance
 * to view models through the default creation extras, and a fragment picks its instance from the
 * "app.inst" argument. While the survivability page is shown, its app is registered in the PT_INST
 * manager, and the registration is gone after the activity ends. A launcher fragment whose app is
 * missing still resumes.
 */
package us.zoom.zapp.common

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.survivability.SurvivabilityFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.proguard.AllowListFeature
import us.zoom.proguard.RetryFeature
import us.zoom.videomeetings.R
import us.zoom.zapp.common.test.IConfZappCommonService
import us.zoom.zapp.common.test.IPTZappCommonService
import us.zoom.zapp.common.test.TestZappLauncherFragment

/**
 * The constructor takes an IsolatedAppInst, which the owner's factory supplies.
 */
class InstViewModel(val inst: IsolatedAppInst) : ViewModel()
class PlainViewModel : ViewModel()
/**
 * Takes Any, a type the factory has no value for.
 */
class AnyArgViewModel(val arg: Any) : ViewModel()

@RunWith(RobolectricTestRunner::class)
class IsolatedAppTest {
    @Test
    fun viewModelsGetTheOwnersInstance() {
        val owner = IsolatedAppViewModelStoreOwner(IsolatedAppInst.CONF_INST)
        val provider = ViewModelProvider(owner)
        assertSame(IsolatedAppInst.CONF_INST, provider[InstViewModel::class.java].inst)
        // The provider keeps one view model per class, so two gets return the same instance.
        assertSame(provider[PlainViewModel::class.java], provider[PlainViewModel::class.java])
        assertSame(IsolatedAppInst.CONF_INST, owner.defaultViewModelCreationExtras[IsolatedAppInst.key])
        val failure = runCatching { provider[AnyArgViewModel::class.java] }.exceptionOrNull()
        // A constructor argument the factory cannot fill surfaces as NoSuchElementException.
        assertTrue(failure.toString(), failure is NoSuchElementException)
    }

    @Test
    fun instanceSelection() {
        val fragment = SurvivabilityFragment()
        // Null or empty arguments default to PT_INST. A named instance is read from "app.inst",
        // and an unknown name raises IllegalArgumentException.
        assertSame(IsolatedAppInst.PT_INST, fragment.zappAppInst(null))
        assertSame(IsolatedAppInst.PT_INST, fragment.zappAppInst(Bundle()))
        assertSame(IsolatedAppInst.CONF_INST, fragment.zappAppInst(Bundle().apply { putString("app.inst", "CONF_INST") }))
        assertTrue(runCatching { fragment.zappAppInst(Bundle().apply { putString("app.inst", "X") }) }.exceptionOrNull() is IllegalArgumentException)
        // runningEnv maps PT_INST to 0 and CONF_INST to 1.
        assertEquals(listOf(0, 1), listOf(IsolatedAppInst.PT_INST.runningEnv(), IsolatedAppInst.CONF_INST.runningEnv()))
        // Each instance gets its own environment's service.
        assertTrue(IsolatedAppInst.CONF_INST.commonService() is IConfZappCommonService)
        assertTrue(IsolatedAppInst.PT_INST.commonService() is IPTZappCommonService)
    }

    @Test
    fun survivabilityPageOpensItsLocalCalendar() {
        // Declared outside use so the lookup after the activity ends can still see the id.
        var serviceId = ""
        Robolectric.buildActivity(FragmentActivity::class.java).setup().use { controller ->
            val fragment = SurvivabilityFragment().apply { arguments = Bundle() }
            controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val app = fragment.app
            // The arguments started empty; the fragment wrote its own "service.id" and an
            // "app.inst" of PT_INST.
            serviceId = fragment.requireArguments().getString("service.id")!!
            assertEquals(app.serviceId, serviceId)
            assertEquals("PT_INST", fragment.requireArguments().getString("app.inst"))
            // While the page is shown, the app is registered under that id in the PT_INST manager.
            assertSame(app, IsolatedAppInst.PT_INST.appManager.findApp(serviceId))
            assertEquals("Survivability", fragment.requireView().findViewById<TextView>(R.id.txtTitle).text.toString())
            assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.titleBar).visibility)
            // Shown in a fragment: the show handler's page features are in place.
            assertEquals(listOf(15), app.features.features.filterIsInstance<RetryFeature>().map { it.maxRetries })
            // There is one allow-list feature, and its only domain is *.
            assertEquals(listOf("*"), app.features.features.filterIsInstance<AllowListFeature>().flatMap { it.domains })
            assertSame(app.webView!!.parent, fragment.requireView().findViewById(R.id.app_container))
            // The web view, placed inside app_container, loaded the packaged calendar page at its
            // #/mobile route.
            assertEquals("file:///android_asset/calendar/package/dist/index.html#/mobile", shadowOf(app.webView).lastLoadedUrl)
        }
        // The fragment's end unregisters (destroys) the app.
        assertNull(IsolatedAppInst.PT_INST.appManager.findApp(serviceId))
    }

    @Test
    fun aPageWhoseAppIsNotFoundOpensAndClosesWithoutIt() {
        Robolectric.buildActivity(FragmentActivity::class.java).setup().use { controller ->
            val fragment = TestZappLauncherFragment().apply { arguments = Bundle().apply { putString("service.id", "none") } }
            controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            // Reaching resumed shows the lifecycle went through without the app; the use block
            // then ends it.
            assertTrue(fragment.isResumed)
        }
    }
}
