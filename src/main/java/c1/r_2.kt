package c1

// Supplies extractors.
interface r_2 {
    fun b(): Array<o_2>
}
