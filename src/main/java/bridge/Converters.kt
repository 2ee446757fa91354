/*
 * Turns a sign-in result into a one-element list holding its token, which may be null.
 */
package bridge

import common.SignInResult

object Converters {
    fun fromResult(result: SignInResult): List<Any?> = listOf(result.token)
}
