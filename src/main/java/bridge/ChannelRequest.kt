/*
 * Sends a list on the named channel through the Messenger after passing it through the codec, then
 * hands whatever answer comes back to the Reply.
 */
package bridge

import messaging.Messenger
import messaging.Reply

class ChannelRequest(
    private val messenger: Messenger,
    private val codec: (Any?) -> Any?,
    private val taskQueue: Any?,
    private val name: String
) {
    fun send(message: List<Any?>, reply: Reply) = messenger.send(name, codec(message)) { reply.reply(it) }
}
