/*
 * Lambda-friendly receiver of an event's id, its payload and an optional record.
 */
package media

import records.EventRecord

fun interface EventSink {
    fun dispatch(id: Int, payload: Any?, record: EventRecord?)
}
