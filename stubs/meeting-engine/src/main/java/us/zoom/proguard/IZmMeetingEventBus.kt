/* Stand-in (engine): the meeting event bus the meeting components collect from and emit to. */
package us.zoom.proguard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

interface IZmMeetingEventBus {
    fun collectNativeEvents(scope: CoroutineScope, block: suspend (NativeMeetingEvent) -> Unit): Job
    fun collectCustomEvents(scope: CoroutineScope, block: suspend (CustomMeetingEvent) -> Unit): Job
    fun collectJoinEvents(scope: CoroutineScope, block: suspend (JoinMeetingEvent) -> Unit): Job
    fun emitCustomEventInScope(scope: CoroutineScope, event: CustomMeetingEvent): Job
    fun emitNativeEventInScope(scope: CoroutineScope, event: NativeMeetingEvent): Job
    fun emitJoinEventInScope(scope: CoroutineScope, event: JoinMeetingEvent): Job
    suspend fun emitCustomEvent(event: CustomMeetingEvent)
    suspend fun emitNativeEvent(event: NativeMeetingEvent)
    suspend fun emitJoinEvent(event: JoinMeetingEvent)
}
