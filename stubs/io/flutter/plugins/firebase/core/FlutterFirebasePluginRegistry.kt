// Stand-in for FlutterFire's registry of plugins.
package io.flutter.plugins.firebase.core

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import core.AppInstance

object FlutterFirebasePluginRegistry {
    @JvmField
    val plugins = HashMap<String, (AppInstance) -> Any?>()

    /**
     * Completes synchronously here, unlike FlutterFire's thread-pool gathering.
     */
    fun getPluginConstantsForFirebaseApp(app: AppInstance): Task<Map<String, Any?>> =
        TaskCompletionSource<Map<String, Any?>>().apply { setResult(plugins.mapValues { it.value(app) }) }.task
}
