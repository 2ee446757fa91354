/*
 * Keeps the last value passed to invoke, replacing any earlier one.
 */
package webview

class ResultCallback(private val kind: Int) {
    @JvmField
    var result: Any? = null

    fun invoke(result: Any?) {
        this.result = result
    }
}
