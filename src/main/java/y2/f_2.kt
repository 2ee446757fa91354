package y2

object f_2 {
    fun <T> S(value: T): List<Any?> = listOf(value)
}
