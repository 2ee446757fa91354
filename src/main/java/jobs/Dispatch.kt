package jobs

import scheduling.Scheduler
import store.EventStore
import transport.EventPayload
import transport.TransportContext

// Kind 1, the only one, persists the payload under its context.
class Dispatch(
    private val scheduler: Scheduler,
    private val context: TransportContext,
    private val payload: EventPayload,
    private val kind: Int
) : Runnable {
    /**
     * guard must be an EventStore, or this throws ClassCastException.
     */
    override fun run() = (scheduler.guard as EventStore).persist(context, payload)
}
