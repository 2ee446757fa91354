// Stand-in for Sentry's replay cache.
package io.sentry.android.replay

import io.sentry.ReplayRecording

class ReplayCache {
    @JvmField
    var recordings: List<ReplayRecording?>? = null
}
