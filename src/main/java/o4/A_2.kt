/*
 * Interface with one untyped method that maps any value to any value.
 */
package o4

interface A_2 {
    fun apply(t: Any?): Any?
}
