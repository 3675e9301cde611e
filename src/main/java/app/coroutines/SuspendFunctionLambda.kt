/*
 * Suspend-lambda counterpart of FunctionLambda. It adds arity and a Reflection-based toString to
 * an InterceptableContinuation, so it also gets dispatcher interception.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class SuspendFunctionLambda(
    override val arity: Int,
    completion: Continuation<Any?>?,
) : InterceptableContinuation(completion), FunctionBase<Any?> {
    override fun toString(): String =
        if (this.completion == null) {
            Reflection.renderLambdaToString(this)
        } else {
            super.toString()
        }
}
