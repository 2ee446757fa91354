/*
 * Sends a message on a named channel and hands the answer to the reply lambda.
 */
package messaging

fun interface Messenger {
    fun send(channel: String, message: Any?, reply: (Any?) -> Unit)
}
