// Stand-in for Play services' Tasks.
package com.google.android.gms.tasks

import java.util.concurrent.ExecutionException

object Tasks {
    // Blocks until the task completes.
    @Suppress("UNCHECKED_CAST")
    fun <T> await(task: Task<T>): T {
        // There is no main-thread check here, unlike Play services, which throws
        // IllegalStateException.
        task.done.await()
        task.exception?.let { throw ExecutionException(it) }
        return task.result as T
    }
}
