/*
 * Tests the native bridge under Robolectric. Without shadows, init fails once and is not retried.
 * With shadows of the native library classes, the second test checks four things: the library
 * loads once, each app's sink is swapped when its callback changes, lab apps are decoded by index,
 * and a callback's extra headers reach native code.
 */
package us.zoom.zapp.common.jni

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import us.zoom.proguard.OpenAppParam
import us.zoom.zapp.nativestub.ZappNativeLibrary
import us.zoom.zapp.protos.ZappProtos

@RunWith(RobolectricTestRunner::class)
class ZappCommonJniTest {
    private class HeaderCallback(private val headers: Map<String, String>) : ZappCommonCallback(null) {
        override fun getExtraRequestHeaderMap(webviewId: String) = headers
    }

    @Test
    fun aMissingLibraryIsTriedOnce() {
        val jni = ZappCommonJni(false)
        // There are no shadows here, so loading the library fails with UnsatisfiedLinkError.
        assertTrue(runCatching { jni.init() }.exceptionOrNull() is UnsatisfiedLinkError)
        jni.init() // the loaded flag is set before loading: no second attempt, no second error
    }

    /**
     * The shadows replace the native classes, and instrumentedPackages lets them intercept calls
     * made from the jni package.
     */
    @Test
    @Config(
        shadows = [ZappNativeLibrary.CommonJni::class, ZappNativeLibrary.Sink::class, ZappNativeLibrary.WebViewDelegate::class],
        instrumentedPackages = ["us.zoom.zapp.common.jni"]
    )
    fun loadOnceSinksAndHeaders() {
        val jni = ZappCommonJni(true)
        jni.init()
        jni.init()
        // Two init calls lead to one native init.
        assertEquals(1, ZappNativeLibrary.getInitCount())

        val first = ZappCommonCallback(null)
        assertTrue(jni.openApp("g1", OpenAppParam("app", 0, 0), first))
        val firstSink = first.getSink()!!
        assertEquals(firstSink.nativePtr, ZappNativeLibrary.getSinkOf("g1"))
        jni.updateAppCallback("g1", first) // already this callback's sink: ignored
        assertEquals(firstSink.nativePtr, ZappNativeLibrary.getSinkOf("g1"))
        val second = ZappCommonCallback(null)
        // A different callback gets a new sink, which replaces the old one for g1.
        jni.updateAppCallback("g1", second)
        val secondPtr = second.getSink()!!.nativePtr
        assertNotEquals(firstSink.nativePtr, secondPtr)
        assertEquals(secondPtr, ZappNativeLibrary.getSinkOf("g1"))
        firstSink.destroy() // it let go of g1 first, so g1 keeps its new sink
        assertFalse(ZappNativeLibrary.isLive(firstSink.nativePtr))
        assertEquals(secondPtr, ZappNativeLibrary.getSinkOf("g1"))
        // A null callback clears g1, so its sink pointer reads 0.
        jni.updateAppCallback("g1", null)
        assertEquals(0L, ZappNativeLibrary.getSinkOf("g1"))

        ZappNativeLibrary.putLabApp(0, ZappProtos.ZoomLabAppInfo.newBuilder().setAppId("lab1").build().toByteArray())
        ZappNativeLibrary.putLabApp(1, byteArrayOf(7))
        // Index 0 parses to lab1. Index 1 holds bytes that yield no app id and index 2 holds
        // nothing, so both give an empty id.
        assertEquals(listOf("lab1", "", ""), (0..2).map { jni.getAppInLabByIndex(it).appId })

        val callback = HeaderCallback(linkedMapOf("A" to "1", "B" to "2"))
        // Creating a sink attaches it to its callback.
        val sink = ZappCommonSink(callback)
        assertSame(sink, callback.getSink())
        assertTrue(ZappNativeLibrary.isLive(sink.nativePtr))
        // The map is flattened into alternating keys and values in the map's own order, which
        // linkedMapOf keeps.
        assertArrayEquals(arrayOf("A", "1", "B", "2"), sink.GetExtraRequestHeaderMap("g2"))

        // uninit clears the loaded state, so the next init loads again and the count reaches 2.
        jni.uninit()
        jni.init()
        assertEquals(2, ZappNativeLibrary.getInitCount())
    }
}
