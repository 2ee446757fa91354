package transport

class TransportContext(@JvmField val backendName: String?, @JvmField val priority: c3.a_2?, @JvmField val extras: ByteArray?)
