/* Stand-in (engine): the three kinds of meeting event the meeting event bus carries, each with a type and data. */
package us.zoom.proguard

open class NativeMeetingEvent(val type: Int, val data: Any? = null)

open class CustomMeetingEvent(val type: Int, val data: Any? = null)

open class JoinMeetingEvent(val type: Int, val data: Any? = null)
