/*
 * Holds a FirebaseAnalytics instance in a lateinit property, so reading it before it is assigned
 * throws UninitializedPropertyAccessException.
 */
package analytics

import com.google.firebase.analytics.FirebaseAnalytics

class Analytics {
    lateinit var analytics: FirebaseAnalytics
}
