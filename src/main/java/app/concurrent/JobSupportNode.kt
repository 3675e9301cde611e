/*
 * Base node for handlers attached to a job, linked into a lock-free list. dispose detaches the
 * node in one of two ways: it swaps the job's state to EMPTY_ACTIVE when this node is that whole
 * state, or it unlinks the node when the state is a list. job is lateinit and must be assigned
 * before dispose or toString runs.
 */
package app.concurrent

import kotlinx.coroutines.internal.LockFreeLinkedListNode

abstract class JobSupportNode : LockFreeLinkedListNode(), Disposable, CancelHandler {
    lateinit var job: ChildHandleRegistry

    open val parent: JobElement get() = job
    final override val isActive: Boolean get() = true
    final override val list: GrabTarget? get() = null

    // Detaches this node from its job's state.
    final override fun dispose() {
        val job = job
        while (true) {
            // The loop re-reads the state on each pass, because another thread can change it
            // between the read and the compare-and-set.
            val state = ChildHandleRegistry.stateUpdater.get(job)
            if (state !is JobSupportNode) {
                // A non-node state that exposes a list means this node sits in that list, so it
                // unlinks itself; any other state means there is nothing to detach.
                if (state is CancelHandler && state.list != null) remove()
                return
            }
            // A different single node is the state, so this node is already detached.
            if (state !== this) return
            if (ChildHandleRegistry.stateUpdater.compareAndSet(job, state, EMPTY_ACTIVE)) return
        }
    }

    abstract fun onJobCancelled(cause: Throwable)
    abstract val isCancelling: Boolean
    final override fun toString(): String = javaClass.simpleName + "@" + hexAddress + "[job@" + job.hexAddress + "]"
}
