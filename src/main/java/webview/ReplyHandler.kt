/*
 * Turns a channel's answer into the result of a ResultCallback. An answer that is not a list is
 * reported as channel-error naming the method, a list with more than one element is reported from
 * its own fields, and any other list gives null. A reported ChannelError becomes the result. Every
 * kind except 6 names requestLoading.
 */
package webview

import messaging.ChannelErrors
import messaging.Reply

// Kind 6 answers the client certificate request, kind 7 requestLoading.
class ReplyHandler(private val kind: Int, private val callback: ResultCallback) : Reply {
    override fun reply(message: Any?) {
        val method = if (kind == 6) "onReceivedClientCertRequest" else "requestLoading"
        callback.invoke(
            if (message !is List<*>) {
                ChannelErrors.report("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.$method'.", "")
            } else if (message.size > 1) {
                ChannelErrors.report(message[0] as String, message[1] as String, message[2] as String?)
            } else {
                null
            }
        )
    }
}
