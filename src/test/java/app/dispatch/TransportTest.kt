/*
 * Runs TaskRunner through a Scheduler on an in-memory SQLite database under Robolectric. It checks
 * that events are stored per transport context with the backend's metadata merged in, that an
 * unregistered backend only logs a warning, and that MessageDispatcher(8) lists back the contexts
 * that hold events.
 */
package app.dispatch

import android.database.sqlite.SQLiteDatabase
import backends.BackendImpl
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import scheduling.Scheduler
import store.EventStore
import transport.EventPayload
import transport.Priority
import transport.TransportContext
import webview.pigeon.MessageDispatcher
import java.io.ByteArrayOutputStream
import java.util.logging.SimpleFormatter
import java.util.logging.StreamHandler

@RunWith(RobolectricTestRunner::class)
class TransportTest {
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty database and row
     * ids counting from 1.
     */
    private val db = SQLiteDatabase.create(null)
    /**
     * Only "cct" is registered, so "other" takes the warning path, and every stored row carries
     * sdk=1.
     */
    private val scheduler = Scheduler(mapOf("cct" to BackendImpl(mapOf("sdk" to "1"))), EventStore(db))

    @After
    fun close() = db.close()

    private fun schedule(backend: String, priority: Priority, extras: ByteArray?, name: String) =
        TaskRunner(scheduler, TransportContext(backend, priority, extras), null, EventPayload(name, mapOf("k" to "v"))).run()

    private fun fill() {
        // These two share backend, priority and equal extras, so both land in context 1, and
        // "tick" opens context 2.
        schedule("cct", Priority.HIGHEST, byteArrayOf(1, 2), "open")
        schedule("cct", Priority.HIGHEST, byteArrayOf(1, 2), "close")
        schedule("cct", Priority.VERY_LOW, null, "tick")
    }

    /**
     * The cursor starts before the first row, so moveToNext comes before each row's columns are
     * read as strings.
     */
    private fun rows(sql: String) = db.rawQuery(sql, null).use { c -> List(c.count) { c.moveToNext(); List(c.columnCount) { c.getString(it) } } }

    @Test
    fun eventsOfRegisteredBackendAreStoredPerContext() {
        fill()
        assertEquals(
            listOf(listOf("1", "open", "{k=v, sdk=1}"), listOf("1", "close", "{k=v, sdk=1}"), listOf("2", "tick", "{k=v, sdk=1}")),
            rows("SELECT context_id, name, metadata FROM events ORDER BY _id")
        )
        assertEquals(2, rows("SELECT * FROM transport_contexts").size)
    }

    @Test
    fun unregisteredBackendIsLoggedAndDropped() {
        val log = ByteArrayOutputStream()
        val handler = StreamHandler(log, SimpleFormatter())
        Scheduler.LOGGER.addHandler(handler)
        schedule("other", Priority.DEFAULT, null, "lost")
        // StreamHandler buffers its output, so flush before reading, and remove the handler so the
        // shared logger drops it.
        handler.flush()
        Scheduler.LOGGER.removeHandler(handler)
        assertTrue(log.toString().contains("WARNING: Transport backend 'other' is not registered"))
        assertEquals(0, rows("SELECT * FROM events").size)
    }

    @Test
    fun contextsWithEventsAreListedOnce() {
        fill()
        // A context with no events, which the listing must leave out.
        db.execSQL("INSERT INTO transport_contexts (backend_name, priority) VALUES ('idle', 0)")
        val contexts = MessageDispatcher(8).apply(db) as List<*>
        assertEquals(listOf("cct" to Priority.HIGHEST, "cct" to Priority.VERY_LOW), contexts.map { (it as TransportContext).backendName to it.priority })
        assertArrayEquals(byteArrayOf(1, 2), (contexts[0] as TransportContext).extras)
        assertNull((contexts[1] as TransportContext).extras)
        val other = w1.p_2()
        // MessageDispatcher(3) must return the very object it was given.
        assertSame(other, MessageDispatcher(3).apply(other))
    }
}
