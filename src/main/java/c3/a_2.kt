package c3

// A transport priority.
enum class a_2 {
    DEFAULT, VERY_LOW, HIGHEST;

    companion object {
        fun b(value: Int) = entries[value]
    }
}
