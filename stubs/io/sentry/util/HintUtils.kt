// Stand-in for Sentry's HintUtils.
package io.sentry.util

import android.util.Log
import java.io.Flushable

object HintUtils {
    fun interface SentryConsumer<T> {
        fun accept(t: T)
    }

    fun interface SentryHintFallback {
        fun accept(t: Any?, any: Class<*>)
    }

    fun d(hint: Any?) {
        (hint as? Flushable)?.flush()
    }

    fun c(hint: Any?, clazz: Class<*>) {
        Log.d("HintUtils", "${hint?.javaClass?.name} is not ${clazz.name}")
    }
}
