// Stand-in for Firebase Analytics.
package com.google.firebase.analytics

class FirebaseAnalytics {
    @JvmField
    val a = Measurement()
}
