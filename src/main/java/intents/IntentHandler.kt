/*
 * Single-method interface, usable as a lambda, that receives an Intent that may be null.
 */
package intents

import android.content.Intent

fun interface IntentHandler {
    fun handleIntent(intent: Intent?)
}
