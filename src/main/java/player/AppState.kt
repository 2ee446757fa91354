/*
 * Holds a mutable timeline reference, read back through currentTimeline.
 */
package player

class AppState(@JvmField var timeline: Any?) {
    fun currentTimeline(): Any? = timeline
}
