/*
 * Mutable list whose build() returns a Lists copy, so items added after building never reach the
 * built list.
 */
package collect

class ListBuilder : ArrayList<Any?>() {
    fun build(): Lists = Lists.copyOf(this)
}
