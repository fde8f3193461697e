/*
 * Checks that ZmMeetingEventBus delivers an event only to collectors of its own kind that are
 * active when it is emitted. runBlocking uses one thread, so the collectors launched in its scope
 * start only when the test suspends at yield. Native 0 precedes every collector, custom 2 has
 * none, and native 4 follows the native collector's cancellation.
 */
package us.zoom.component.businessline.meeting.events

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.proguard.CustomMeetingEvent
import us.zoom.proguard.JoinMeetingEvent
import us.zoom.proguard.NativeMeetingEvent

/** Under Robolectric: kotlinx-coroutines-android reads android.os.Build, which a plain JVM cannot initialise. */
@RunWith(RobolectricTestRunner::class)
class ZmMeetingEventBusTest {
    @Test
    fun eventsReachOnlyCurrentCollectorsOfTheirOwnFlow() = runBlocking {
        val bus = ZmMeetingEventBus()
        val got = mutableListOf<String>()
        bus.emitNativeEvent(NativeMeetingEvent(0)) // nobody collects yet: dropped
        val native = bus.collectNativeEvents(this) { got += "native ${it.type}" }
        val join = bus.collectJoinEvents(this) { got += "join ${it.type}" }
        yield()
        bus.emitNativeEvent(NativeMeetingEvent(1))
        bus.emitCustomEvent(CustomMeetingEvent(2)) // no custom collector
        bus.emitJoinEventInScope(this, JoinMeetingEvent(3)).join()
        native.cancel()
        bus.emitNativeEventInScope(this, NativeMeetingEvent(4)).join()
        // Cancelling the join collector too lets runBlocking return, since it waits for the jobs
        // in its scope.
        join.cancel()
        assertEquals(listOf("native 1", "join 3"), got)
    }
}
