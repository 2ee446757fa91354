// Stand-in for Sentry's LazyEvaluator.
package io.sentry.util

class LazyEvaluator {
    fun interface Evaluator<T> {
        fun evaluate(): T
    }
}
