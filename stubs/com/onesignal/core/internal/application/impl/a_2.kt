// Stand-in for OneSignal's application service.
package com.onesignal.core.internal.application.impl

class a_2 {
    @JvmField
    var next: a_2? = null

    companion object {
        fun a(service: a_2?, action: Runnable?, next: a_2?) {
            action?.run()
            service?.next = next
        }
    }
}
