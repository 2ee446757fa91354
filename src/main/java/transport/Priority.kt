/*
 * EventStore stores a priority's ordinal, and fromOrdinal maps it back, throwing for any value
 * outside 0 to 2.
 */
package transport

// A transport priority.
enum class Priority {
    DEFAULT, VERY_LOW, HIGHEST;

    companion object {
        fun fromOrdinal(value: Int) = entries[value]
    }
}
