package bridge

import messaging.Messenger

class ChannelRequest(
    private val messenger: Messenger,
    private val codec: (Any?) -> Any?,
    private val taskQueue: Any?,
    private val name: String
) {
    fun send(message: List<Any?>, reply: H7.b_2) = messenger.send(name, codec(message)) { reply.e(it) }
}
