/*
 * Tests emoji font loading through TaskRunner kind 19 with a one-thread executor. With no provider
 * for the emoji font action, the listener gets the not-available message and the executor is shut
 * down. With a provider registered, the listener gets the bytes the content resolver serves for
 * that provider's authority, and the executor terminates afterwards.
 */
package app.dispatch

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ProviderInfo
import android.net.Uri
import emoji.EmojiLoadTask
import listeners.LoadListener
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EmojiTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * One core thread with an unbounded queue; after shutdown the pool ends once its queued work
     * finishes.
     */
    private val executor = ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, LinkedBlockingQueue())
    /**
     * The blocking queue lets the test wait for a callback that arrives on the executor thread.
     */
    private val outcome = LinkedBlockingQueue<Any?>()
    private val listener = object : LoadListener {
        override fun onLoaded(font: Any?) { outcome.add(font) }
        // Failures are recorded as their message text so that the test can compare strings.
        override fun onFailed(t: Throwable) { outcome.add(t.message) }
    }

    @Test
    fun missingProviderFails() {
        TaskRunner(EmojiLoadTask(context), listener, executor, 19).run()
        // poll without a timeout returns at once, so the failure must already be queued when run
        // returns.
        assertEquals("EmojiCompat font provider not available on this device.", outcome.poll())
        assertTrue(executor.isShutdown)
    }

    @Test
    fun fontBytesComeFromProvider() {
        val provider = ComponentName("fonts.provider", "FontProvider")
        // The provider's authority, fonts.emoji, is what FontProviders.create reads and passes to
        // FontMetadataLoader.
        val info = ProviderInfo().apply { authority = "fonts.emoji"; packageName = provider.packageName; name = provider.className }
        shadowOf(context.packageManager).addOrUpdateProvider(info)
        // The intent filter makes queryIntentContentProviders return this provider for the emoji
        // font action.
        shadowOf(context.packageManager).addIntentFilterForProvider(provider, IntentFilter("androidx.content.action.LOAD_EMOJI_FONT"))
        shadowOf(context.contentResolver).registerInputStream(Uri.parse("content://fonts.emoji"), byteArrayOf(7, 8).inputStream())
        TaskRunner(EmojiLoadTask(context), listener, executor, 19).run()
        // Loading runs on the executor thread, so the test waits up to five seconds for the bytes.
        assertArrayEquals(byteArrayOf(7, 8), outcome.poll(5, TimeUnit.SECONDS) as ByteArray)
        // LoadCallback shuts the executor down after delivering the bytes, so termination
        // completes.
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS))
    }
}
