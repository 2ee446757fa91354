/*
 * Copies app options into a new HashMap whose values are typed as Any?.
 */
package firebasecore

object CorePlugin {
    fun toOptions(options: Map<String, String>): Map<String, Any?> = HashMap(options)
}
