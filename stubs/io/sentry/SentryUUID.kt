// Stand-in for Sentry's id generator.
package io.sentry

import java.util.UUID

object SentryUUID {
    fun generateSentryId() = UUID.randomUUID().toString().replace("-", "")
}
