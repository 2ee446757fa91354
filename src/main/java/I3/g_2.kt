package I3

import android.util.Log

object g_2 {
    // The error reply: class name, description, and cause with stack trace.
    fun L(t: Throwable): List<Any?> =
        listOf(t.javaClass.simpleName, t.toString(), "Cause: " + t.cause + ", Stacktrace: " + Log.getStackTraceString(t))
}
