package app.di2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.calculation2.CounterControls
import app.sliding.PositionTile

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
            17 -> {
                // Runs a composable and returns Unit, because the caller expects a value.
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
