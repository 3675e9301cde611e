/*
 * Continuation bound to one waiting thread that wakes that thread when it is cancelled.
 */
package app.concurrent

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

class ThreadWaiterContinuation(context: CoroutineContext, val thread: Thread, val eventLoop: EventLoopState?) :
    CancellableContinuationBase(context, true) {

    override fun onCancelled(value: Any?) {
        // The call is skipped on the waiting thread itself, since that thread is running rather
        // than parked.
        if (Thread.currentThread() != thread) {
            LockSupport.unpark(thread)
        }
    }
}
