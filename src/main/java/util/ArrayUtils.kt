/*
 * Returns a list view backed by the array, so later changes to the array show through the list.
 */
package util

object ArrayUtils {
    fun asList(array: Array<Any?>): List<Any?> = array.asList()
}
