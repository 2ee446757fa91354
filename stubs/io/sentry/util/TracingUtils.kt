// Stand-in for Sentry's TracingUtils.
package io.sentry.util

import io.sentry.IScope
import io.sentry.SentryUUID

object TracingUtils {
    // Starts a new trace.
    fun f(scope: IScope) {
        scope.traceId = SentryUUID.generateSentryId()
    }
}
