package b5

// Publishes the library versions through the global registrar.
class b_2(@JvmField val versions: Any?, @JvmField val registrar: c_2?)
