package messaging

// Handles a channel's message and answers through reply.
interface MessageHandler {
    fun onMessage(message: Any?, reply: Reply)
}
