/*
 * Function object chosen by kind. Kind 0 returns a copy of the CalcWizardState with widthMm=base
 * and heightMm=factor, marked as not auto-filled. Any other kind returns factor×input+base as
 * text, so base 5, factor 3 and input 2 give "11".
 */
package app.calculation2

import app.sliding.CalcWizardState

internal class CalcStateMapper(
    private val base: Int,
    private val factor: Int,
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val c = input as CalcWizardState
                c.copy(
                    widthMm = base,
                    heightMm = factor,
                    sizeIsAutoFilled = false,
                )
            }
            else -> {
                (factor * (input as Long) + base.toLong()).toString()
            }
        }
    }
}
