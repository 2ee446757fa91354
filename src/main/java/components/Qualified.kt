package components

// A dependency qualified by its type.
class Qualified(@JvmField val type: Class<*>) {
    companion object {
        fun unqualified(type: Class<*>) = Qualified(type)
    }
}
