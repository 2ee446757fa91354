/*
 * Mutable builder for TransportContext. The backend name is set through a setter, while priority
 * and extras are public fields. build passes the same extras array to the context, not a copy, and
 * can be called any number of times.
 */
package transport

class TransportContextBuilder {
    private var backendName: String? = null

    @JvmField
    var priority: Priority? = null

    @JvmField
    var extras: ByteArray? = null

    fun setBackendName(name: String?) {
        backendName = name
    }

    fun build() = TransportContext(backendName, priority, extras)

    companion object {
        fun newBuilder() = TransportContextBuilder()
    }
}
