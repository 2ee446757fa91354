/*
 * Checks how the kind chosen for MessageDispatcher changes several of its methods: the code
 * returned for a task, the extractor sets, the lookup of an extension extractor, the focus check
 * on a View, the target SDK as text, and version publishers that share one global registrar.
 */
package app.dispatch

import android.view.View
import androidx.media3.decoder.midi.MidiExtractor
import com.google.android.gms.tasks.Task
import components.ComponentContainer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import versions.LibraryVersion
import versions.VersionPublisher
import versions.VersionRegistrar
import webview.pigeon.MessageDispatcher

@RunWith(RobolectricTestRunner::class)
class MessageDispatcherTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun thenGives403OnlyForKind9() {
        // Kind 9 maps a task to 403, while kind 2 gives -1.
        assertEquals(403, MessageDispatcher(9).then(Task()))
        assertEquals(-1, MessageDispatcher(2).then(Task()))
    }

    @Test
    fun extractorsFollowKind() {
        // Kinds 16, 17, 27 and 3 each yield exactly one extractor, each of a different class.
        assertTrue(MessageDispatcher(16).createExtractors().single() is h1.b_2)
        assertTrue(MessageDispatcher(17).createExtractors().single() is i1.b_2)
        val parser = MessageDispatcher(27).createExtractors().single() as w1.l
        // Kind 27's extractor holds the shared parser factory instance n0, with flags set to 16.
        assertSame(z1.i_2.n0, parser.parserFactory)
        assertEquals(16, parser.flags)
        assertTrue(MessageDispatcher(3).createExtractors().single() is x1.d_2)
    }

    @Test
    fun extensionExtractorsAreFoundByName() {
        // Kind 14 finds no constructor and gives null, while kind 15's constructor builds a
        // MidiExtractor.
        assertNull(MessageDispatcher(14).createExtractorConstructor())
        assertTrue(MessageDispatcher(15).createExtractorConstructor()!!.newInstance() is MidiExtractor)
    }

    @Test
    fun onlyFocusedViewCounts() {
        val view = View(context).apply { isFocusableInTouchMode = true }
        // The view counts only once it holds focus; being focusable is not enough.
        assertFalse(MessageDispatcher(0).a(view))
        view.requestFocus()
        assertTrue(MessageDispatcher(0).a(view))
    }

    @Test
    fun targetSdkAsText() {
        // The extracted version is the application's target SDK written as decimal text.
        context.applicationInfo.targetSdkVersion = 33
        assertEquals("33", MessageDispatcher(0).extract(context))
    }

    @Test
    fun publisherSharesOneRegistrar() {
        // The container answers each lookup with a list holding the requested type.
        val container = ComponentContainer { listOf(it.type) }
        val first = MessageDispatcher(0).create(container) as VersionPublisher
        // The versions field therefore shows that kind 0 looked up LibraryVersion.
        assertEquals(listOf(LibraryVersion::class.java), first.versions)
        // Kinds 0 and 1 share one registrar, and it is the same object stored in
        // VersionRegistrar.instance.
        assertSame(first.registrar, (MessageDispatcher(1).create(container) as VersionPublisher).registrar)
        assertSame(VersionRegistrar.instance!!, first.registrar)
    }
}
