// Stand-in for Sentry's list of recordings that persists itself in the cache.
package io.sentry.android.replay.util

import io.sentry.ReplayRecording
import io.sentry.android.replay.ReplayCache
import java.util.LinkedList

class PersistableLinkedList : LinkedList<ReplayRecording?>() {
    companion object {
        fun a(list: PersistableLinkedList?, recording: ReplayRecording?, cache: ReplayCache?) {
            list!!.add(recording)
            cache?.recordings = ArrayList(list)
        }
    }
}
