/*
 * Builds a ChannelError from a code, message and details, then logs it and returns it through
 * ErrorLog.
 */
package messaging

object ChannelErrors {
    fun report(code: String, message: String, details: String?) = ErrorLog.log(ChannelError(code, message, details))
}
