/*
 * Result callback for auth work: success takes any value, and error takes an Exception.
 */
package auth

interface Callback {
    fun success(result: Any?)
    fun error(error: Exception)
}
