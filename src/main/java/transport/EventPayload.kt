/*
 * Immutable event made of a name and string metadata; BackendImpl.decorate builds a new one with
 * more metadata.
 */
package transport

class EventPayload(@JvmField val name: String, @JvmField val metadata: Map<String, String>)
