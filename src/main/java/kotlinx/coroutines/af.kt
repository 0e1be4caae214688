/*
 * Defines a runnable task that resumes a continuation with a stored state. Subclasses supply the
 * continuation through e() and the state through b(). c() reads a throwable out of the state when
 * it is a k, and b<T>() otherwise casts it to the result. run sets up the context around the
 * resume and always calls a() on g at the end.
 */
package kotlinx.coroutines

import kotlin.coroutines.Continuation

/**
 * The field e is passed to bh.a in run to decide whether a job is looked up.
 */
internal abstract class af<in T>(@JvmField var e: Int) : kotlinx.coroutines.b.i()  {
    abstract fun e(): Continuation<T>

    abstract fun b(): Any?

    fun c(state: Any?): Throwable? = (state as? k)?.a

    /**
     * An unchecked cast with no conversion; it is open so subclasses can unwrap the state
     * differently.
     */
    open fun <T> b(state: Any?): T {
        return state as T
    }

    public final override fun run() {
        // Captured before the try so the outer finally can still reach it.
        val taskContext = g
        try {
            val delegate = e() as ac<T>
            val continuation = delegate.d
            val context = continuation.context
            val isUndispatched = bh.a(e)
            // Without the bh.a check the job stays null, and the cancellation branch below is
            // never taken.
            val job: at? = if (isUndispatched) context[at.b] else null
            val state = b()
            // The value returned here is handed back to x.b in the inner finally, so it is
            // restored even if resumeWith throws.
            val oldValue = kotlinx.coroutines.internal.x.a(context, delegate.b)
            try {
                // A cancelled job resumes the continuation with its cancellation cause
                if (job != null && !job.b()) {
                    val cause = job.k()
                    continuation.resumeWith(Result.failure(cause as Throwable))
                } else {
                    val exception = c(state)
                    if (exception != null) {
                        continuation.resumeWith(Result.failure(kotlinx.coroutines.internal.u.a(exception, continuation)))
                    } else {
                        continuation.resumeWith(Result.success(b<T>(state)))
                    }
                }
            } finally {
                kotlinx.coroutines.internal.x.b(context, oldValue)
            }
        } catch (e: Throwable) {
            // Any throwable from setup or resume is rethrown wrapped in ab, which names this task.
            throw ab("Unexpected exception running $this", e)
        } finally {
            taskContext.a()
        }
    }
}
