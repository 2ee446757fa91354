/*
 * Tests the replay-related TaskRunner kinds 14 to 18 and three MessageDispatcher methods.
 * Screenshots and view hierarchy nodes take the view's 20 by 10 size. Recordings go into both a
 * list and a cache, and a scope observer keeps a span context. Scopes get a new 32-digit hex
 * replay id or trace id, and hints that are not Flushable are logged.
 */
package app.dispatch

import android.view.View
import io.sentry.IScope
import io.sentry.ReplayRecording
import io.sentry.SpanContext
import io.sentry.android.replay.ReplayCache
import io.sentry.android.replay.ScreenshotRecorder
import io.sentry.android.replay.util.PersistableLinkedList
import io.sentry.android.replay.viewhierarchy.ViewHierarchyNode
import io.sentry.cache.PersistingScopeObserver
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import webview.pigeon.MessageDispatcher
import java.io.Flushable

@RunWith(RobolectricTestRunner::class)
class ReplayTest {
    private val recorder = ScreenshotRecorder()
    /**
     * layout gives the view a frame 20 wide and 10 tall, which the size assertions below expect.
     */
    private val view = View(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 20, 10) }

    @Test
    fun screenshotHasViewSize() {
        // Kind 14 takes a screenshot of the view, whose size matches the view's frame.
        TaskRunner(recorder, null, view, 14).run()
        assertEquals(20 to 10, recorder.screenshot!!.width to recorder.screenshot!!.height)
    }

    @Test
    fun viewNodeIsAddedToList() {
        val nodes = ArrayList<Any?>()
        // Kind 15 appends a node for the view to a plain list.
        TaskRunner(recorder, view, nodes, 15).run()
        assertEquals(20 to 10, (nodes.single() as ViewHierarchyNode).let { it.width to it.height })
    }

    @Test
    fun viewNodeIsAddedToChildren() {
        val parent = ViewHierarchyNode(40, 40)
        // Kind 16 adds the view's node under an existing parent, and the parent's own 40 by 40
        // size is not copied to it.
        TaskRunner(recorder, parent, view, 16).run()
        assertEquals(20 to 10, parent.children.single().let { it.width to it.height })
    }

    @Test
    fun recordingIsPersistedInCache() {
        val list = PersistableLinkedList()
        val cache = ReplayCache()
        val recording = ReplayRecording()
        // Kind 17 appends the recording to the list and also stores it in the cache.
        TaskRunner(list, recording, cache, 17).run()
        assertEquals(listOf(recording), list)
        assertEquals(listOf(recording), cache.recordings)
    }

    @Test
    fun observerHoldsSpanContext() {
        val observer = PersistingScopeObserver()
        val span = SpanContext()
        // Kind 18 leaves the span context on the observer as its trace.
        TaskRunner(observer, span, IScope(), 18).run()
        assertSame(span, observer.trace)
    }

    @Test
    fun scopeGetsReplayIdOrNewTrace() {
        val replay = IScope()
        // Kind 18 sets only the replay id, while kind 3 sets only the trace id, leaving the other
        // null.
        MessageDispatcher(18).run(replay)
        assertTrue(replay.replayId!!.matches(Regex("[0-9a-f]{32}")))
        assertNull(replay.traceId)
        val traced = IScope()
        MessageDispatcher(3).run(traced)
        assertTrue(traced.traceId!!.matches(Regex("[0-9a-f]{32}")))
        assertNull(traced.replayId)
    }

    @Test
    fun evaluatedIdsAreNewHexEachTime() {
        val id = MessageDispatcher(0).evaluate() as String
        assertTrue(id.matches(Regex("[0-9a-f]{32}")))
        // A second call gives a different id.
        assertNotEquals(id, MessageDispatcher(0).evaluate())
    }

    @Test
    fun hintIsFlushedOrReported() {
        var flushed = false
        // A Flushable hint is flushed on the spot.
        MessageDispatcher(0).accept(Flushable { flushed = true })
        assertTrue(flushed)
        // Any other hint is logged under HintUtils as "<class> is not <class>", using full class
        // names.
        MessageDispatcher(0).accept("hint", Flushable::class.java)
        assertEquals(listOf("java.lang.String is not java.io.Flushable"), ShadowLog.getLogsForTag("HintUtils").map { it.msg })
    }
}
