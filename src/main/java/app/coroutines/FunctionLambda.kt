/*
 * Gives a BaseLambda an arity and a toString that renders the lambda through Reflection while no
 * completion is attached, otherwise using the inherited rendering.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class FunctionLambda(
    override val arity: Int,
    completion: Continuation<Any?>?,
) : BaseLambda(completion), FunctionBase<Any?> {
    override fun toString(): String =
        if (this.completion == null) {
            Reflection.renderLambdaToString(this)
        } else {
            super.toString()
        }
}
