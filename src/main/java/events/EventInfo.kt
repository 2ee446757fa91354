/*
 * Pairs an integer id with an arbitrary payload, both passed on to an EventSink.
 */
package events

class EventInfo(@JvmField val id: Int, @JvmField val payload: Any?)
