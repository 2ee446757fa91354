// Stand-in for Sentry's ScopeCallback.
package io.sentry

fun interface ScopeCallback {
    fun run(scope: IScope)
}
