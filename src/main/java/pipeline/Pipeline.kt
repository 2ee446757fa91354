/*
 * Holds a player pipeline's queue, reading, playing, current and settings slots as untyped fields.
 * updateTimelines gives every Item in the queue the same timeline, skips elements of any other
 * type and does nothing when the queue is null. findCurrent keeps the reading item only when the
 * queue contains it.
 */
package pipeline

import collect.Lists
import config.Settings
import media.Item

class Pipeline {
    @JvmField var queue: Any? = null
    @JvmField var reading: Any? = null
    @JvmField var playing: Any? = null
    @JvmField var current: Any? = null
    @JvmField var settings: Any? = null

    fun updateTimelines(timeline: Any?) {
        (queue as List<*>?)?.filterIsInstance<Item>()?.forEach { it.timeline = timeline }
    }

    companion object {
        // The current entry is the reading item, when the queue holds it.
        fun findCurrent(config: Any?, queue: Lists, reading: Item?, settings: Settings?): Any? =
            if (queue.contains(reading)) reading else null
    }
}
