package N3

interface N0_2 {
    fun e(reply: Any?)
}
