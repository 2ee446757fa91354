/*
 * Adds this backend's fixed metadata to a payload's metadata; because Map plus keeps the right
 * side, the backend's value wins when a key clashes.
 */
package backends

import transport.EventPayload

class BackendImpl(private val metadata: Map<String, String>) {
    fun decorate(payload: EventPayload?) = EventPayload(payload!!.name, payload.metadata + metadata)
}
