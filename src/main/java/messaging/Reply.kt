package messaging

// Receives a channel's reply.
fun interface Reply {
    fun reply(message: Any?)
}
