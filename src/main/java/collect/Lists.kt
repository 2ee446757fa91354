/*
 * Read-only list delegating to the list it wraps; copyOf wraps a fresh ArrayList copy, so later
 * changes to the source do not show.
 */
package collect

class Lists(items: List<Any?>) : List<Any?> by items {
    companion object {
        fun copyOf(items: List<Any?>) = Lists(ArrayList(items))
    }
}
