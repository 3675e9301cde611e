/*
 * Adapts one delegate to different argument shapes chosen by kind: it turns a "yes" string into a
 * boolean, cleans typed phone-style text, passes a Long through, or rewrites one part of a
 * CalcWizardState. Kinds 0 and 10 always return Unit. The other kinds return the delegate's result
 * or a copied state.
 */
package app.actions

import app.sliding.AccessoryBuilder
import app.sliding.CalcWizardState
import app.sliding.PositionOptions

internal class ClientPluginLambda(private val kind: Int, private val delegate: (Any?) -> Any?) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val s = o as String
                // Any string other than exactly "yes", including "Yes" or an empty string, passes
                // false.
                delegate.invoke(s == "yes")
                return Unit
            }
            10 -> {
                val typed = o as String
                val builder = StringBuilder()
                val length = typed.length
                var i = 0
                for (index in 0 until length) {
                    val ch = typed[index]
                    // Keeps ASCII digits (codes 48 to 57), '+', space, '-', '(' and ')', and drops
                    // every other character.
                    if (('0'.code <= ch.code && ch.code < 58) || "+ -()".contains(ch)) {
                        builder.append(ch)
                    }
                }
                val filtered = builder.toString()
                val hasPlus = filtered.contains('+')
                val withoutPlus = StringBuilder()
                val filteredLength = filtered.length
                // This second pass strips every '+', so at most one '+' survives, and only at the
                // front. For example, "a+1 (2)+3" filters to "+1 (2)+3" and is sent as "+1 (2)3".
                while (i < filteredLength) {
                    val ch = filtered[i]
                    if (ch != '+') withoutPlus.append(ch)
                    i++
                }
                val digits = withoutPlus.toString()
                delegate.invoke(if (hasPlus) "+" + digits else digits)
                return Unit
            }
            11 -> {
                val value = o as Long
                return delegate.invoke(value)
            }
            12 -> {
                val state = o as CalcWizardState
                // copy keeps every other field; the delegate must return a PositionOptions or the
                // cast throws.
                return state.copy(positionOptions = delegate.invoke(state.positionOptions) as PositionOptions)
            }
            else -> {
                // Any kind other than 0, 10, 11 and 12 lands here and requires a CalcWizardState
                // argument whose extras the delegate maps to an AccessoryBuilder.
                val state = o as CalcWizardState
                return state.copy(extras = delegate.invoke(state.extras) as AccessoryBuilder)
            }
        }
    }
}
