/*
 * Collects the source flow into a FlowEmitter that targets the given intent, written as a
 * hand-built suspend lambda with a two-state label. create copies every field into a fresh
 * instance, and invoke starts that copy with a success Unit. The emitter mode comes from variant.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import api.result.unwrapFailure
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class FlowCollectLambda(
	val source: Flow<Any?>,
	val target: CalculationIntent,
	completion: Continuation<Any?>?,
	val variant: Int,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

	/**
	 * Label 0 means collection has not started, and 1 means collect has been started and this
	 * instance is being resumed after it.
	 */
	var label = 0

	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
		return FlowCollectLambda(source, target, completion as Continuation<Any?>, variant)
	}

	override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
		// Each call works on a new instance, so the label of one run never leaks into another.
		return (create(p1, p2) as FlowCollectLambda).invokeSuspend(Result.success(Unit))
	}

	override fun invokeSuspend(result: Result<Any?>): Any? {
		val suspended = COROUTINE_SUSPENDED
		when (label) {
			0 -> {
				unwrapFailure(result)
				// variant 0 collects with emitter mode 1, every other variant with mode 3
				val emitter = FlowEmitter(target, if (variant == 0) 1 else 3)
				// The label is set before collect, so a later resume enters branch 1 instead of
				// starting a second collection.
				label = 1
				if (source.collect(emitter, this) === suspended) {
					// When collect suspends, the marker goes back to the caller, and completion
					// then arrives through branch 1.
					return suspended
				}
				return Unit
			}
			1 -> {
				unwrapFailure(result)
				return Unit
			}
			else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
	}
}
