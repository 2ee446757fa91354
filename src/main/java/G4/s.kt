package G4

// A dependency qualified by its type.
class s(@JvmField val type: Class<*>) {
    companion object {
        fun a(type: Class<*>) = s(type)
    }
}
