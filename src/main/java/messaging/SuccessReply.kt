/*
 * Wraps a successful value as a one-element list, so a null value becomes listOf(null).
 */
package messaging

object SuccessReply {
    fun <T> of(value: T): List<Any?> = listOf(value)
}
