/*
 * Starts suspend blocks at once in the calling thread, without dispatch. Each starter calls the
 * block directly with a continuation and passes the block's value or thrown exception to that
 * continuation, unless the block suspends. The startCoroutine pair sets the completion context's
 * thread context around the call, and the Unintercepted pair leaves it alone. The ScopeCoroutine
 * extensions use the scope coroutine itself as the continuation, complete that job, and return its
 * value or COROUTINE_SUSPENDED. The file suppressions allow the use of internal kotlinx members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutine

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs the block right away in the calling thread, inside the thread context of the completion.
 */
fun <T> (suspend () -> T).startCoroutine(
    completion: Continuation<T>
) {
    // probeCoroutineCreated lets debug probes see the new coroutine and may return another
    // continuation, so every resume below goes through the returned one.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The completion context's thread-context elements are set on the current thread for the
        // call, and the previous values are kept so they can be put back.
        val oldValue = updateThreadContext(context, null)
        try {
            (this as Function1<Continuation<T>, Any?>).invoke(actualCompletion)
        } finally {
            // The restore sits in finally, so the thread gets its old context back even when the
            // block throws.
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        // Returning here stops the success resume below from running after a failure was already
        // delivered.
        return
    }
    // COROUTINE_SUSPENDED means the block will resume the completion by itself later, so resuming
    // here as well would complete it twice.
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Same steps as the function above, except the receiver is passed to the block as the first
 * argument.
 */
fun <R, T> (suspend R.() -> T).startCoroutine(
    receiver: R,
    completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Runs the block right away in the calling thread without touching the thread context.
 */
fun <T> (suspend () -> T).startCoroutineUnintercepted(
    completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        (this as Function1<Continuation<T>, Any?>).invoke(actualCompletion)
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Receiver form of the unintercepted starter, with the same result and failure handling.
 */
fun <R, T> (suspend R.() -> T).startCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Runs the block in this scope coroutine and returns its result, or COROUTINE_SUSPENDED
 * while the block or its children are still running.
 */
internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    // An exception thrown right away is wrapped in CompletedExceptionally, so it follows the same
    // completion path as a returned value.
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    // makeCompletingOnce moves the job toward completion with this result.
    // COMPLETING_WAITING_CHILDREN means child coroutines are still running, so the caller suspends
    // until they finish.
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }
    if (state is CompletedExceptionally) {
        throw state.cause
    }
    // unboxState removes the job's internal state wrapper and leaves the plain value.
    return state.unboxState()
}

/**
 * Same as [startUndispatchedOrReturn], but a timeout raised by this coroutine itself
 * does not fail it: the block's own result is returned instead.
 */
internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturnIgnoreTimeout(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }
    if (state is CompletedExceptionally) {
        val cause = state.cause
        // Only a timeout whose coroutine is this one is ignored. Any other cause, including a
        // timeout raised by another coroutine, is thrown.
        if (cause !is TimeoutCancellationException || cause.coroutine !== this) {
            throw cause
        }
        // The timeout is ignored, but the block's own exception still propagates. Otherwise the
        // block's own value is returned, even though the job completed exceptionally.
        if (result is CompletedExceptionally) {
            throw result.cause
        }
        return result
    }
    return state.unboxState()
}
