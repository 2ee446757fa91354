package emoji

import listeners.LoadListener
import java.util.concurrent.ThreadPoolExecutor

// Passes the outcome on to the listener, then shuts down the executor that the loader owns.
class LoadCallback(private val listener: LoadListener, private val executor: ThreadPoolExecutor) {
    fun onLoaded(font: Any?) {
        listener.onLoaded(font)
        // Shutting down after notifying lets queued work finish but rejects new tasks. The
        // executor therefore serves a single load.
        executor.shutdown()
    }

    fun onFailed(t: Throwable) {
        listener.onFailed(t)
        executor.shutdown()
    }
}
