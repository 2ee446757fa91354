/*
 * Exception carrying a string code; the factories give "no-current-user", or "unknown" with the
 * wrapped exception's message.
 */
package errors

class Errors(@JvmField val code: String, message: String?) : Exception(message) {
    companion object {
        fun noCurrentUser() = Errors("no-current-user", "No user currently signed in.")

        fun fromException(e: Exception) = Errors("unknown", e.message)
    }
}
