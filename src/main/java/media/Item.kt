/*
 * Media item whose timeline field Pipeline.updateTimelines sets for each item in the queue.
 */
package media

class Item {
    @JvmField
    var timeline: Any? = null
}
