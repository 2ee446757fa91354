/*
 * Stateless record type that is passed to an EventSink alongside an event.
 */
package records

class EventRecord
