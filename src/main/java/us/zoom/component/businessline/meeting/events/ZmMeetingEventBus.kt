/*
 * Routes meeting events from producers to subscribers over three independent hot streams, one per
 * event kind. A collect method launches a collector in the caller's scope and returns its Job,
 * which cancels the subscription. Producers either suspend in an emit method or call the InScope
 * variant, which launches the emit in a given scope and returns immediately.
 */
package us.zoom.component.businessline.meeting.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import us.zoom.proguard.CustomMeetingEvent
import us.zoom.proguard.IZmMeetingEventBus
import us.zoom.proguard.JoinMeetingEvent
import us.zoom.proguard.NativeMeetingEvent

/**
 * Event bus for meeting events. Native, custom and join events each go through their own
 * shared flow; consumers subscribe with [collectNativeEvents], [collectCustomEvents]
 * and [collectJoinEvents].
 */
class ZmMeetingEventBus : IZmMeetingEventBus {
    companion object {
        private const val TAG = "ZmMeetingEventBus"
    }

    /**
     * With default settings there is no replay and no buffer, so an event emitted while nobody
     * collects is lost, and a late subscriber never sees earlier events. Emit suspends until every
     * active collector has taken the event.
     */
    private val nativeEventFlow = MutableSharedFlow<NativeMeetingEvent>()
    private val customEventFlow = MutableSharedFlow<CustomMeetingEvent>()
    private val joinEventFlow = MutableSharedFlow<JoinMeetingEvent>()

    override fun collectNativeEvents(
        scope: CoroutineScope,
        block: suspend (NativeMeetingEvent) -> Unit
    ): Job {
        // Events are handled one at a time inside the collector, so a slow block also holds back
        // emitters on this flow.
        return nativeEventFlow.onEach { block(it) }.launchIn(scope)
    }

    override fun collectCustomEvents(
        scope: CoroutineScope,
        block: suspend (CustomMeetingEvent) -> Unit
    ): Job {
        return customEventFlow.onEach { block(it) }.launchIn(scope)
    }

    override fun collectJoinEvents(
        scope: CoroutineScope,
        block: suspend (JoinMeetingEvent) -> Unit
    ): Job {
        return joinEventFlow.onEach { block(it) }.launchIn(scope)
    }

    override fun emitCustomEventInScope(
        scope: CoroutineScope,
        event: CustomMeetingEvent
    ): Job {
        // The returned Job lets the caller wait for or cancel delivery; cancelling the scope
        // before delivery drops the event.
        return scope.launch {
            customEventFlow.emit(event)
        }
    }

    override fun emitNativeEventInScope(
        scope: CoroutineScope,
        event: NativeMeetingEvent
    ): Job {
        return scope.launch {
            nativeEventFlow.emit(event)
        }
    }

    override fun emitJoinEventInScope(
        scope: CoroutineScope,
        event: JoinMeetingEvent
    ): Job {
        return scope.launch {
            joinEventFlow.emit(event)
        }
    }

    override suspend fun emitCustomEvent(event: CustomMeetingEvent) {
        customEventFlow.emit(event)
    }

    override suspend fun emitNativeEvent(event: NativeMeetingEvent) {
        nativeEventFlow.emit(event)
    }

    override suspend fun emitJoinEvent(event: JoinMeetingEvent) {
        joinEventFlow.emit(event)
    }
}
