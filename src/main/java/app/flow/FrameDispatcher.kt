/*
 * Provides a frame clock element, keyed by FrameClock.Key, whose withFrame suspends until a frame
 * and then calls the given lambda. A private kind set by the constructor picks one of three
 * strategies: register a FrameRequest with an ActionHolder, wait for a FormState to be ready and
 * then delegate to a wrapped dispatcher, or post to a Choreographer. The context operations go
 * through CatalogEditScreen helpers.
 */
package app.flow

import android.view.Choreographer
import app.cancel.CancelLambda
import app.dialog.Runnable
import app.mapping.ActionHolder
import app.chart.CatalogEditScreen
import app.ui3.FrameCallback
import app.ui3.FrameState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

class FrameDispatcher private constructor(
	val kind: Int,
	val owner: Any,
	val state: Any,
) : CoroutineContext.Element {

	/**
	 * Kind 2 posts to a Choreographer and shares the batching state in frameState.
	 */
	constructor(choreographer: Choreographer, frameState: FrameState) : this(2, choreographer, frameState)

	/**
	 * Kind 1 starts with a new FormState, so the wrapped dispatcher is gated until that state
	 * reports ready.
	 */
	constructor(dispatcher: FrameDispatcher) : this(1, dispatcher, FormState())

	/**
	 * Kind 0 pairs the owner with its own new ActionHolder.
	 */
	constructor(owner: ArgumentHolder) : this(0, owner, ActionHolder())

	suspend fun <R> withFrame(time: (Long) -> R): R {
		return when (kind) {
			0 -> suspendCancellableCoroutine { continuation ->
				val holder = state as ActionHolder
				val request = FrameRequest()
				request.continuation = continuation
				request.onFrame = time
				// The value returned by register is what the cancellation handler receives.
				val writeObserver = holder.register(request, owner as ArgumentHolder)
				continuation.invokeOnCancellation(KeyAndListLambda(0, writeObserver))
			}

			1 -> {
				val formState = state as FormState
				// waits until the state is ready, then hands the frame over to the wrapped dispatcher
				val ready = synchronized(formState.lock) { formState.isReady }
				// Readiness is read under the lock, and a waiter is queued under the same lock
				// only when the state is not ready.
				if (!ready) {
					suspendCancellableCoroutine<Unit> { continuation ->
						synchronized(formState.lock) { formState.waiters.add(continuation) }
						continuation.invokeOnCancellation(Runnable(2, formState, continuation))
					}
				}
				(owner as FrameDispatcher).withFrame(time)
			}

			else -> {
				val frameState = state as FrameState
				suspendCancellableCoroutine { continuation ->
					val callback = FrameCallback(continuation, this, time)
					// For the shared choreographer, callbacks are batched, and only the first one
					// added while scheduled is false posts frameState.frameCallback. Any other
					// choreographer gets the callback posted directly.
					if (frameState.choreographer == owner as Choreographer) {
						synchronized(frameState.lock) {
							frameState.callbacks.add(callback)
							if (!frameState.scheduled) {
								frameState.scheduled = true
								frameState.choreographer.postFrameCallback(frameState.frameCallback)
							}
						}
						continuation.invokeOnCancellation(CancelLambda(6, frameState, callback))
					} else {
						(owner as Choreographer).postFrameCallback(callback)
						continuation.invokeOnCancellation(CancelLambda(7, this, callback))
					}
				}
			}
		}
	}

	override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
		// fold calls the operation exactly once with this element, as for a context holding a
		// single element.
		return operation(initial, this)
	}

	override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
		return CatalogEditScreen.getElement(this, key)
	}

	override val key: CoroutineContext.Key<*>
		get() = FrameClock.Key

	override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
		return CatalogEditScreen.withoutElement(this, key)
	}

	override fun plus(context: CoroutineContext): CoroutineContext {
		return CatalogEditScreen.plusContext(this, context)
	}
}
