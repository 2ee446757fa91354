/*
 * Untyped holder for an app's name, options, data-collection flag and plugin constants; each field
 * stays null until it is set.
 */
package firebasecore

class Info {
    @JvmField var name: Any? = null
    @JvmField var options: Any? = null
    @JvmField var dataCollectionEnabled: Any? = null
    @JvmField var pluginConstants: Any? = null
}
