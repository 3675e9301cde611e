/*
 * Bundles four captured values and a case number into one three-argument function that Compose can
 * call as a scoped composable body. invoke casts its untyped arguments, and the case number picks
 * a body. Each body casts the captures to the types its case needs and passes them, with the
 * composer and flags, to a composable. Any other case number returns Unit and emits nothing.
 */
@file:Suppress("UNCHECKED_CAST")

package app.settings

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.ui.DashboardContent
import app.ui3.emit
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.production.data.CuttableMaterial
import com.welnomex.mobile.feature.production.data.StockLengthOption
import com.welnomex.mobile.feature.settings.data.Invitation
import app.ui.screens.DashboardUiState
import app.ui.screens.DashboardViewModel
import app.ui3.WelnoMexColors
import app.units.Editability
import app.lengths.StockLengthViewModel
import app.lengths.StockLengthsUiState

/**
 * The meaning of captureA to captureD depends on caseIndex, and the same slot holds a different
 * type in each case. A caller that fills the slots in the wrong order fails with
 * ClassCastException only when invoke runs.
 */
class ComposableLambdaImpl(
    @JvmField val captureA: Any?,
    @JvmField val captureB: Any?,
    @JvmField val captureC: Any?,
    @JvmField val captureD: Any?,
    @JvmField val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        return when (caseIndex) {
            // changed carries the Compose change flags as a boxed Int, so a null or non-Int value
            // fails this cast.
            0 -> invitationRow(scope as ColumnScope, composer as Composer, changed as Int)
            4 -> dashboardRefreshContent(scope as BoxScope, composer as Composer, changed as Int)
            9 -> cuttableMaterialCard(scope as ColumnScope, composer as Composer, changed as Int)
            10 -> stockLengthOptionCard(scope as ColumnScope, composer as Composer, changed as Int)
            // Cases 1, 3, 5 to 8 stand unchanged in ComposableLambdaImplRest.kt (left out until their parts' composables
            // exist); 2 and 11 were compose-foundation's (src/lib-halves).
            else -> Unit
        }
    }

    // The invitation row's body moved to TeamRows.kt (app.settings.invitationRow).
    private fun invitationRow(scope: ColumnScope, composer: Composer, flags: Int): Any {
        val unit = Unit
        // scope is not used here, and flags pass through unchanged, so the called composable
        // decides whether to skip.
        val invitation = captureA as Invitation
        val colors = captureB as WelnoMexColors
        val state = captureC as TeamUiState
        val vm = captureD as TeamManagementViewModel
        app.settings.invitationRow(invitation, colors, state, vm, composer, flags)
        return unit
    }

    private fun dashboardRefreshContent(scope: BoxScope, composer: Composer, flags: Int): Any {
        val unit = Unit
        val vm = captureA as DashboardViewModel
        val environment = captureB as (String) -> Unit
        val mainValue = captureC as (String, String?, String?) -> Unit
        val uiState = captureD as State<*>
        // With flags 0x10 the mask gives 16, so shouldRun is false. With flags 0x11 the mask gives
        // 17, and with flags 0 it gives 0, so both are true.
        val shouldRun = (flags and 0x11) != 16
        val composerImpl = composer
        // When shouldExecute declines, skipToGroupEnd keeps the group's earlier output instead of
        // running the body again.
        if (composerImpl.shouldExecute(shouldRun, flags and 1)) {
            // The state value is read and cast inside the lambda, so a value that is not a
            // DashboardUiState fails only here.
            emit(composer) { DashboardContent(uiState.value as DashboardUiState, vm, environment, mainValue) }
        } else {
            composerImpl.skipToGroupEnd()
        }
        return unit
    }

    private fun cuttableMaterialCard(scope: ColumnScope, composer: Composer, flags: Int): Any {
        val unit = Unit
        val group = captureA as CuttableMaterial
        val vm = captureB as StockLengthsUiState
        val editability = captureC as Editability
        val constraints = captureD as StockLengthViewModel
        // The captures are passed in slot order A, B, C, D, with no reordering.
        app.formula.cuttableMaterialCard(group, vm, editability, constraints, composer, flags)
        return unit
    }

    private fun stockLengthOptionCard(scope: ColumnScope, composer: Composer, flags: Int): Any {
        val unit = Unit
        val option = captureA as StockLengthOption
        val meta = captureB as CurrencyMeta
        val vm = captureC as StockLengthsUiState
        val state = captureD as StockLengthViewModel
        app.lengths.stockLengthOptionCard(option, meta, vm, state, composer, flags)
        return unit
    }
}
