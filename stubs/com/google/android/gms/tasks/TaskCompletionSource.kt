// Stand-in for Play services' TaskCompletionSource.
package com.google.android.gms.tasks

class TaskCompletionSource<T> {
    @JvmField
    val task = Task<T>()

    /**
     * Completing twice just overwrites here; Play services throws.
     */
    fun setResult(result: T) = task.complete(result, null)

    fun setException(e: Exception) = task.complete(null, e)
}
