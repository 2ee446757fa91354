/*
 * Logs a throwable at error level under the MessageDispatcher tag, with its stack trace, and
 * returns the same throwable so the caller can pass it on.
 */
package messaging

import android.util.Log

object ErrorLog {
    fun log(error: Throwable): Throwable {
        Log.e("MessageDispatcher", error.toString(), error)
        return error
    }
}
