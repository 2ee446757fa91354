package H7

// Handles a channel's message and answers through reply.
interface c_2 {
    fun g(n: Any?, callback: N3.N0_2)
}
