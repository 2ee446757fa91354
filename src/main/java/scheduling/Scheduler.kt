/*
 * Holds backends keyed by name and an untyped guard object, and shares one Logger named after this
 * class.
 */
package scheduling

import java.util.logging.Logger

class Scheduler(@JvmField val backendRegistry: Map<String?, Any?>, @JvmField val guard: Any?) {
    companion object {
        @JvmField
        val LOGGER: Logger = Logger.getLogger(Scheduler::class.java.name)
    }
}
