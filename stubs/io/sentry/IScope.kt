// Stand-in for Sentry's scope.
package io.sentry

open class IScope {
    @JvmField
    var replayId: String? = null

    @JvmField
    var traceId: String? = null
}
