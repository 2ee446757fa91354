// Stand-in for Play services' Task: a result or an exception, once complete.
package com.google.android.gms.tasks

import java.util.concurrent.CountDownLatch

class Task<T> {
    internal val done = CountDownLatch(1)
    internal var result: T? = null
    internal var exception: Exception? = null

    internal fun complete(result: T?, exception: Exception?) {
        this.result = result
        this.exception = exception
        done.countDown()
    }
}
