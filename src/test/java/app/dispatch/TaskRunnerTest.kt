/*
 * Tests TaskRunner kinds 0 to 6 and 10 to 13, each on a fresh runner built from three arguments
 * and a kind. The kinds cover permission results, playlist updates on a pipeline, analytics user
 * ids, auth id tokens, app info, page titles and caching, event delivery, intent handling,
 * fragment view transitions and chained service actions. Results are read with Tasks.await, so a
 * failed task surfaces as an ExecutionException that wraps the original error.
 */
package app.dispatch

import analytics.Analytics
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.F0_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.e_2
import androidx.fragment.app.n_2
import auth.AuthRequest
import auth.Callback
import collect.ListBuilder
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.onesignal.core.activities.PermissionsActivity
import com.onesignal.core.internal.application.impl.a_2
import core.AppInstance
import credentials.AppCredential
import errors.Errors
import events.EventInfo
import firebasecore.Info
import intents.IntentHandler
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
import media.EventSink
import media.Item
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pages.PageBinding
import pages.PageCallback
import pages.PageEntry
import pages.PageState
import pipeline.Pipeline
import player.AppState
import player.Host
import player.Player
import records.EventRecord
import java.util.concurrent.ExecutionException

@RunWith(RobolectricTestRunner::class)
class TaskRunnerTest {
    @Test
    fun permissionResultIsRecordedAndActivityFinishes() {
        val activity = Robolectric.buildActivity(PermissionsActivity::class.java).setup().get()
        // Grant results pair with permissions by index, so camera is granted and mic is denied.
        TaskRunner(activity, arrayOf("camera", "mic"), intArrayOf(PERMISSION_GRANTED, PERMISSION_DENIED), 0).run()
        assertEquals(mapOf("camera" to true, "mic" to false), activity.granted)
        // After recording the results, the activity is finishing.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun playlistReachesPipeline() {
        val pipeline = Pipeline()
        val host = Host(Player(AppState("timeline"), pipeline))
        // The first two items form the playlist, and the third is the item being played.
        val (first, second, playing) = listOf(Item(), Item(), Item())
        val builder = ListBuilder().apply { add(first); add(second) }
        // An item added after the run does not appear in the queue, so the queue is a snapshot
        // built from builder.
        TaskRunner(host, builder, playing, 1).run()
        builder.add(Item())
        assertEquals(listOf(first, second), pipeline.queue)
        // The first item ends up as both reading and current, and findCurrent keeps the reading
        // item only when the queue contains it.
        assertSame(first, pipeline.reading)
        assertSame(playing, pipeline.playing)
        assertSame(first, pipeline.current)
        // Each queued item takes the timeline of the player's AppState.
        assertEquals(listOf("timeline", "timeline"), listOf(first.timeline, second.timeline))

        // An empty playlist empties the queue but leaves reading, playing and current as they
        // were.
        TaskRunner(host, ListBuilder(), Item(), 1).run()
        assertEquals(emptyList<Any?>(), pipeline.queue)
        assertSame(first, pipeline.reading)
        assertSame(playing, pipeline.playing)
        assertSame(first, pipeline.current)
    }

    @Test
    fun analyticsUserIdIsSetOrTaskFails() {
        val analytics = Analytics().apply { analytics = FirebaseAnalytics() }
        val done = TaskCompletionSource<Any?>()
        // Kind 2 sets the analytics user id and completes the source with null.
        TaskRunner(analytics, "user-1", done, 2).run()
        assertEquals("user-1", analytics.analytics.a.userId)
        assertNull(Tasks.await(done.task))

        val failed = TaskCompletionSource<Any?>()
        // analytics was never assigned, so the lateinit read throws, and that exception becomes
        // the task's failure cause.
        TaskRunner(Analytics(), "user-1", failed, 2).run()
        val error = assertThrows(ExecutionException::class.java) { Tasks.await(failed.task) }
        assertTrue(error.cause is UninitializedPropertyAccessException)
    }

    @Test
    fun idTokenReachesCallback() {
        val results = ArrayList<Any?>()
        val callback = object : Callback {
            override fun success(result: Any?) { results.add(result) }
            override fun error(error: Exception) { results.add((error as Errors).code) }
        }
        // Only the signed-in app gets a current user; the signed-out app is registered without
        // one.
        FirebaseAuth.getInstance(AppInstance("signed-in", emptyMap(), true)).currentUser = AppCredential("signed-in")
        AppInstance("signed-out", emptyMap(), true)
        // Forced refreshes return token-1 and then token-2, false reuses token-2, and a null flag
        // ends in an "unknown" error.
        for (forceRefresh in listOf(true, true, false, null)) {
            TaskRunner(AuthRequest("signed-in"), callback, forceRefresh, 3).run()
        }
        // An app with no current user reports no-current-user.
        TaskRunner(AuthRequest("signed-out"), callback, true, 3).run()
        // Tokens arrive wrapped in one-element lists, which is the shape Converters.fromResult
        // builds.
        assertEquals(listOf(listOf("token-1"), listOf("token-2"), listOf("token-2"), "unknown", "no-current-user"), results)
    }

    @Test
    fun appInfoHoldsPluginConstantsUnlessDeleted() {
        // Registers a plugin whose constants name the app, so pluginConstants maps auth to that
        // name.
        FlutterFirebasePluginRegistry.plugins["auth"] = { mapOf("app" to it.name) }
        val app = AppInstance("info", mapOf("apiKey" to "key"), true)
        val done = TaskCompletionSource<Any?>()
        // Kind 4 fills an Info from the app while the first argument is null, and completes with
        // it.
        TaskRunner(null, app, done, 4).run()
        val info = Tasks.await(done.task) as Info
        assertEquals("info", info.name)
        assertEquals(mapOf("apiKey" to "key"), info.options)
        assertEquals(true, info.dataCollectionEnabled)
        assertEquals(mapOf("auth" to mapOf("app" to "info")), info.pluginConstants)

        // Once deleted is set, the same run fails the task instead of completing it.
        app.deleted = true
        val failed = TaskCompletionSource<Any?>()
        TaskRunner(null, app, failed, 4).run()
        assertThrows(ExecutionException::class.java) { Tasks.await(failed.task) }
    }

    @Test
    fun pageTitleIsShownAndPageCached() {
        val state = PageState()
        // Kind 5 sets and shows the title, caches the page under its id 7 and marks the controller
        // dirty.
        TaskRunner(PageCallback(PageBinding(state)), "Home", PageEntry(7, "page"), 5).run()
        assertEquals("Home", state.title)
        assertEquals("Home", state.controller.shownTitle)
        assertEquals(mapOf(7 to "page"), state.controller.store.cache.pages)
        assertTrue(state.controller.dirty)

        val blank = PageState()
        // A null page still gets its title shown, but nothing is cached and dirty stays false.
        TaskRunner(PageCallback(PageBinding(blank)), "Blank", PageEntry(8, null), 5).run()
        assertEquals("Blank", blank.controller.shownTitle)
        assertTrue(blank.controller.store.cache.pages.isEmpty())
        assertFalse(blank.controller.dirty)
    }

    @Test
    fun eventReachesSink() {
        val record = EventRecord()
        val received = ArrayList<Any?>()
        // Kind 6 passes the info's id and payload, together with the record, to the sink.
        TaskRunner(EventInfo(4, "payload"), EventSink { id, payload, r -> received.addAll(listOf(id, payload, r)) }, record, 6).run()
        assertEquals(listOf(4, "payload", record), received)
    }

    @Test
    fun intentIsHandledAndTaskCompletesEvenWhenHandlerThrows() {
        val intent = Intent("open")
        val handled = ArrayList<Intent?>()
        val done = TaskCompletionSource<Any?>()
        // Kind 10 hands the intent to the handler and completes the task with null.
        TaskRunner(IntentHandler { handled.add(it) }, intent, done, 10).run()
        assertEquals(listOf(intent), handled)
        assertNull(Tasks.await(done.task))

        val released = TaskCompletionSource<Any?>()
        // The handler's exception escapes from run, yet the task is still completed with null.
        assertThrows(IllegalStateException::class.java) {
            TaskRunner(IntentHandler { throw IllegalStateException() }, intent, released, 10).run()
        }
        assertNull(Tasks.await(released.task))
    }

    @Test
    fun fragmentEffectEndsViewTransition() {
        val context = RuntimeEnvironment.getApplication()
        val container = FrameLayout(context)
        val view = View(context)
        container.addView(view)
        // The view is removed while a transition on it is still open, so it stays with the
        // container until that transition ends.
        container.startViewTransition(view)
        container.removeView(view)
        val operation = F0_2(Fragment())
        val effect = e_2(n_2(operation, true))
        // After kind 11 the view has no parent and the operation holds no effects.
        TaskRunner(container, view, effect, 11).run()
        assertNull(view.parent)
        assertTrue(operation.effects.isEmpty())
        // Kind 12 with a new operation is only required to run without throwing.
        TaskRunner(operation, F0_2(Fragment()), n_2(operation, true), 12).run()
    }

    @Test
    fun actionRunsAndNextIsSet() {
        val service = a_2()
        val next = a_2()
        var ran = false
        // Kind 13 runs the action and sets next as the service's next.
        TaskRunner(service, Runnable { ran = true }, next, 13).run()
        assertTrue(ran)
        assertSame(next, service.next)
    }
}
