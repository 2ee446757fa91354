package emoji

import android.content.Context
import android.net.Uri
import java.util.concurrent.ThreadPoolExecutor

// Reads the font's bytes from the provider of authority, on the executor handed in.
class FontMetadataLoader(private val context: Context, private val authority: String) {
    @JvmField
    val lock = Any()

    @JvmField
    var executor: ThreadPoolExecutor? = null

    fun load(callback: LoadCallback) {
        // Only reading executor is guarded by the lock, and execute runs outside it. Throws
        // NullPointerException if executor was never set.
        synchronized(lock) { executor!! }.execute {
            // Every Throwable from opening or reading goes to onFailed instead of escaping on the
            // executor thread.
            runCatching {
                // A null stream becomes a NullPointerException and is reported through onFailed.
                // use closes the stream on both paths.
                context.contentResolver.openInputStream(Uri.parse("content://$authority"))!!.use { it.readBytes() }
            }.fold(callback::onLoaded, callback::onFailed)
        }
    }
}
