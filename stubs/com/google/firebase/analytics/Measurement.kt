// Stand-in for the measurement service behind Firebase Analytics.
package com.google.firebase.analytics

class Measurement {
    @JvmField
    var userId: String? = null

    fun zzo(id: String?) {
        userId = id
    }
}
