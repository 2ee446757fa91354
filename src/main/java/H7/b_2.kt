package H7

// Receives a channel's reply.
interface b_2 {
    fun e(message: Any?)
}
