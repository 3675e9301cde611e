package app.di2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.calculation2.CounterControls
import app.sliding.PositionTile
import app.ui3.ProvidedLocals

/**
 * Shared two-argument lambda; [kind] selects which restart lambda or mapping runs. (The merged
 * class also held Koin definition bodies, now module {} entries of their areas, and library
 * lambdas, now the real libraries'.)
 */
class DefinitionLambda(
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is discarded and only kind is kept.
     */
    constructor(ignored: Int, kind: Int) : this(kind)

    override fun invoke(scoped: Any?, params: Any?): Any? {
        when (kind) {
            6 -> {
                // These cases run a composable and return Unit, because the caller expects a
                // value.
                ProvidedLocals.ShowContent(scoped as Composer, updateChangedFlags(1))
                return Unit
            }
            17 -> {
                CounterControls.Divider(scoped as Composer, updateChangedFlags(1))
                return Unit
            }
            else -> {
                val tile = params as PositionTile
                // Every tile without a calculation id maps to the same value, "draft".
                return tile.calculationId ?: "draft"
            }
        }
    }
}
