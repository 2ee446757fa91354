// Stand-in for Play services' Continuation.
package com.google.android.gms.tasks

interface Continuation<T, R> {
    fun then(task: Task<T>): R
}
