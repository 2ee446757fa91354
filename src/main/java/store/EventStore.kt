/*
 * Stores events in SQLite in two tables, transport_contexts and events, linked through context_id.
 * runGuarded runs a job inside one transaction. persist reuses the row of an existing context,
 * matched on backend name, priority ordinal and Base64 extras, and then attaches the event to that
 * row.
 */
package store

import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import transport.EventPayload
import transport.TransportContext

class EventStore(@JvmField val db: SQLiteDatabase) {
    /**
     * IF NOT EXISTS lets a second EventStore on the same database reuse tables that already exist.
     */
    init {
        db.execSQL("CREATE TABLE IF NOT EXISTS transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, context_id INTEGER, name TEXT, metadata TEXT)")
    }

    fun runGuarded(job: Runnable) {
        db.beginTransaction()
        // setTransactionSuccessful is reached only when the job returns normally, so if the job
        // throws, endTransaction rolls back all of its writes.
        try {
            job.run()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    // The context's row is inserted only when no row matches it, then the event joins that row.
    fun persist(context: TransportContext, payload: EventPayload) {
        // Priority is stored as its ordinal, so HIGHEST becomes 2 and VERY_LOW becomes 1; parts
        // that are null stay null.
        val key = arrayOf<Any?>(context.backendName, context.priority?.ordinal, context.extras?.let { Base64.encodeToString(it, Base64.DEFAULT) })
        val match = "FROM transport_contexts WHERE backend_name IS ? AND priority IS ? AND extras IS ?"
        // The key is bound twice, once as the inserted values and once for the NOT EXISTS check;
        // IS lets a null part match a null column, which = would not.
        db.execSQL("INSERT INTO transport_contexts (backend_name, priority, extras) SELECT ?, ?, ? WHERE NOT EXISTS (SELECT 1 $match)", arrayOf(*key, *key))
        // The event takes the _id of the matching context row, and its metadata is stored as the
        // map's toString text, for example {sdk=1}.
        db.execSQL("INSERT INTO events (context_id, name, metadata) SELECT _id, ?, ? $match", arrayOf(payload.name, payload.metadata.toString(), *key))
    }
}
