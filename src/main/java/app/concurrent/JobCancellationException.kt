/*
 * Cancellation exception that carries the job it belongs to, skips stack capture and compares by
 * value. Two instances with the same message, cause and job count as equal, with a null job
 * treated as DefaultJob.
 */
package app.concurrent

import java.util.concurrent.CancellationException

class JobCancellationException(
    message: String?,
    cause: Throwable?,
    @JvmField @Transient val job: ChildHandleRegistry?
) : CancellationException(message), CopyableThrowable<JobCancellationException> {
    init { if (cause != null) initCause(cause) }
    /**
     * Returning null gives no copy of this exception.
     */
    override fun createCopy() = null
    override fun equals(other: Any?) = other === this ||
            other is JobCancellationException && other.message == message &&
            (other.job ?: DefaultJob) == (job ?: DefaultJob) && other.cause == cause

    override fun fillInStackTrace(): Throwable {
        // An empty trace skips the cost of capturing frames on every cancellation.
        stackTrace = emptyArray()
        return this
    }

    override fun hashCode() = (((message!!.hashCode() * 31 + (job ?: DefaultJob).hashCode()) * 31) + (cause?.hashCode() ?: 0))
    override fun toString() = super.toString() + "; job=" + (job ?: DefaultJob)
}
