package messaging

import android.util.Log

/**
 * Example: IllegalStateException("locked") gives ["IllegalStateException",
 * "java.lang.IllegalStateException: locked", "Cause: null, ..."].
 */
object ErrorReply {
    // The error reply: class name, description, and cause with stack trace.
    fun of(t: Throwable): List<Any?> =
        listOf(t.javaClass.simpleName, t.toString(), "Cause: " + t.cause + ", Stacktrace: " + Log.getStackTraceString(t))
}
