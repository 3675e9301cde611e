/*
 * A suspending lambda of three arguments whose only effect is setting a shared BooleanRef to true.
 */
package app.backhandler

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import result.unwrapFailure
import app.coroutines.SuspendFunctionLambda

/** Suspending callback that marks [info] as set when it runs. */
class SuspendFlagSetter(
    @JvmField val info: Ref.BooleanRef,
    continuation: Continuation<Any?>?
) : SuspendFunctionLambda(3, continuation), (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Each call builds a fresh instance with the third argument as its continuation and runs
        // its body at once, without suspending.
        val setter = SuspendFlagSetter(info, p3 as Continuation<Any?>?)
        setter.invokeSuspend(kotlin.Unit)
        return kotlin.Unit
    }

    override fun invokeSuspend(value: Any?): Any? {
        unwrapFailure(value)
        info.element = true
        return kotlin.Unit
    }
}
