// Stand-in for Sentry's span context.
package io.sentry

class SpanContext
