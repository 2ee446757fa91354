package webview

import java.util.IdentityHashMap

class ProxyRegistrar(@JvmField val messenger: Any?) {
    /**
     * Identifiers are keyed by instance, not by equals. Two equal but distinct objects get
     * different identifiers.
     */
    private val identifiers = IdentityHashMap<Any?, Long>()

    // Writes each object of a message as its identifier, the same one for the same instance.
    fun getCodec(): (Any?) -> Any? = { message ->
        synchronized(identifiers) { (message as List<*>).map { identifiers.getOrPut(it) { identifiers.size.toLong() } } }
    }
}
