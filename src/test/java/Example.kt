/*
 * Runs a demo against an in-memory SQLite database. It schedules three events through TaskRunner
 * on a scheduler whose backend registry holds only cct and whose guard is an EventStore. It then
 * prints the transport contexts that MessageDispatcher kind 8 reads back. Finally it clears web
 * storage through dispatcher kind 0 and prints the reply.
 */
import android.database.sqlite.SQLiteDatabase
import android.webkit.WebStorage
import app.dispatch.TaskRunner
import backends.BackendImpl
import messaging.Reply
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import scheduling.Scheduler
import store.EventStore
import transport.EventPayload
import transport.Priority
import transport.TransportContext
import webview.pigeon.MessageDispatcher

// Run with: mvn -B -q test -Dtest=Example
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        // A null path opens an in-memory database that is gone once it is closed.
        val db = SQLiteDatabase.create(null)
        // Building the EventStore creates both tables on db before any event is scheduled.
        val scheduler = Scheduler(mapOf("cct" to BackendImpl(mapOf("sdk" to "1"))), EventStore(db))
        // Two events go to cct at different priorities, and one goes to a backend the registry
        // does not hold.
        for ((backend, priority, name) in listOf(Triple("cct", Priority.HIGHEST, "open"), Triple("cct", Priority.VERY_LOW, "tick"), Triple("other", Priority.DEFAULT, "lost"))) {
            println("schedule '$name' on $backend at $priority")
            TaskRunner(scheduler, TransportContext(backend, priority, null), null, EventPayload(name, emptyMap())).run()
        }
        // The result of apply is used as a list, and each element is cast to TransportContext.
        for (context in MessageDispatcher(8).apply(db) as List<*>) {
            context as TransportContext
            println("stored context: ${context.backendName} ${context.priority}")
        }
        // The single argument is the platform WebStorage, and the reply is printed as it comes
        // back.
        MessageDispatcher(0).onMessage(listOf(WebStorage.getInstance()), Reply { println("reply to deleteAllData: $it") })
        db.close()
    }
}
