/*
 * Receives either the loaded font object or the Throwable that ended the load.
 */
package listeners

interface LoadListener {
    fun onLoaded(font: Any?)
    fun onFailed(t: Throwable)
}
