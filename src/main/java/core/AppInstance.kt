/*
 * Named app record that adds itself to a shared map, guarded by that map's lock, when it is
 * constructed. A later instance with the same name, null included, replaces the earlier one for
 * getInstance. ensureActive throws once deleted is set.
 */
package core

class AppInstance(
    @JvmField val name: String?,
    @JvmField val options: Map<String, String>,
    private val dataCollectionEnabled: Boolean
) {
    @JvmField
    var deleted = false

    init {
        synchronized(instances) { instances[name] = this }
    }

    fun ensureActive() = check(!deleted) { "App $name was deleted" }

    fun isDataCollectionEnabled() = dataCollectionEnabled

    companion object {
        private val instances = HashMap<String?, AppInstance>()

        /**
         * An unknown name throws IllegalStateException instead of returning null.
         */
        fun getInstance(name: String?): AppInstance =
            synchronized(instances) { instances[name] } ?: throw IllegalStateException("No app named $name")
    }
}
