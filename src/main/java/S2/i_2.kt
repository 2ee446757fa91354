package S2

import transport.TransportContext

// Builds a TransportContext.
class i_2 {
    private var backendName: String? = null

    @JvmField
    var d: c3.a_2? = null

    @JvmField
    var c: ByteArray? = null

    fun g0(name: String?) {
        backendName = name
    }

    fun R() = TransportContext(backendName, d, c)

    companion object {
        fun a() = i_2()
    }
}
