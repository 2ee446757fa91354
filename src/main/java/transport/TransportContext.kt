/*
 * Describes where an event goes: a backend name, a priority and optional extras bytes, each of
 * which may be null.
 */
package transport

class TransportContext(@JvmField val backendName: String?, @JvmField val priority: Priority?, @JvmField val extras: ByteArray?)
