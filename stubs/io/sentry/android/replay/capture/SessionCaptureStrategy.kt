// Stand-in for Sentry's session replay, with one replay id made at start.
package io.sentry.android.replay.capture

import io.sentry.IScope
import io.sentry.SentryUUID

object SessionCaptureStrategy {
    private val replayId = SentryUUID.generateSentryId()

    fun a(scope: IScope) {
        scope.replayId = replayId
    }
}
