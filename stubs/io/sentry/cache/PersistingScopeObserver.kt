// Stand-in for Sentry's scope observer, holding the last trace.
package io.sentry.cache

import io.sentry.IScope
import io.sentry.SpanContext

class PersistingScopeObserver {
    @JvmField
    var trace: SpanContext? = null

    companion object {
        fun b(observer: PersistingScopeObserver?, spanContext: SpanContext?, scope: IScope?) {
            observer?.trace = spanContext
        }
    }
}
