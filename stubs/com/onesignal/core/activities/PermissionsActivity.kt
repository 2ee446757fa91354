// Stand-in for OneSignal's permission activity.
package com.onesignal.core.activities

import android.app.Activity
import android.content.pm.PackageManager

class PermissionsActivity : Activity() {
    @JvmField
    var granted: Map<String, Boolean>? = null

    companion object {
        // Records each permission as granted or not, then finishes the activity.
        fun a(activity: PermissionsActivity?, permissions: Array<String>?, grantResults: IntArray?) {
            activity!!.granted = permissions!!.zip(grantResults!!.map { it == PackageManager.PERMISSION_GRANTED }).toMap()
            activity.finish()
        }
    }
}
