package z1

// A parser factory.
class i_2 {
    companion object {
        @JvmField
        val n0 = i_2()
    }
}
