/*
 * Applies one boolean to a value whose type depends on caseIndex. Depending on the index, it
 * returns a copy of glazing, rate, registration, order-status or position state with the flag
 * applied, or writes Compose semantics (disabled, state and content descriptions, selection,
 * role). invoke casts its argument without checking, so the caller must pass the type that matches
 * the index. One index instead bumps shared counters inside a disposable effect.
 */
package app.actions

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import app.catalog.GlazingDraft
import app.legal2.RegisterUiState
import app.legal2.RegisterViewModel
import app.legal2.requiresConsent
import app.order.CounterReleaser
import app.order.SharedCounters
import app.orders.ui.OrderStatusChangeState
import app.settings.RateSection as UsdRateSection
import app.sliding.PositionOptions

/**
 * Обновления состояния и семантики по флагу [flag]; ветку выбирает [caseIndex].
 */
class FlagStateUpdater(val flag: Boolean, val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Data-class cases return a new copy and leave the input untouched, while semantics cases
     * return Unit. Indexes 7 and 8 have no branch of their own and fall to else.
     */
    override fun invoke(v: Any?) = when (caseIndex) {
        0 -> (v as GlazingDraft).copy(lowEmissivity = flag)
        1 -> (v as GlazingDraft).copy(laminatedTriplex = flag)
        2 -> (v as GlazingDraft).copy(tempered = flag)
        3 -> (v as UsdRateSection).copy(overrideConfirmed = flag)
        // Disabled is marked only when flag is false. Flag true adds nothing, so the node keeps
        // its default enabled state.
        4 -> (v as SemanticsPropertyReceiver).run { if (!flag) { disabled() } }
        5 -> (v as SemanticsPropertyReceiver).run {
            stateDescription =
                if (flag) {
                    "Выбрано"
                } else {
                    "Не выбрано"
                }
        }
        // Same rule as index 4.
        6 -> (v as SemanticsPropertyReceiver).run { if (!flag) { disabled() } }
        9 -> (v as DisposableEffectScope).let {
            // The primary counter rises on every run, the secondary one only when flag is true.
            // The branch returns a CounterReleaser built with that same flag.
            val primary = SharedCounters.primaryCounter
            primary.intValue = primary.intValue + 1
            if (flag) {
                val secondary = SharedCounters.secondaryCounter
                secondary.intValue = secondary.intValue + 1
            }
            CounterReleaser(flag)
        }
        10 -> (v as RegisterUiState).let {
            val error = RegisterViewModel.legalErrorCodes
            // Consent is stored as accepted only when flag is true and the legal block requires
            // consent. A null legal, or one not requiring consent, yields false even when flag is
            // true.
            it.copy(legalAccepted = flag && it.legal?.requiresConsent() == true)
        }
        11 -> (v as SemanticsPropertyReceiver).run {
            // The description names the action a tap performs, while stateDescription names the
            // current state: flag true reads "show indicators" with state "hidden".
            contentDescription =
                if (flag) "Показать финансовые показатели" else "Скрыть финансовые показатели"
            stateDescription = if (flag) "Скрыты" else "Показаны"
        }
        // Indexes 12 and 13 ignore v and return the flag itself.
        12 -> flag
        13 -> flag
        14 -> (v as SemanticsPropertyReceiver).run { if (!flag) { disabled() } }
        15 -> (v as RegisterUiState).copy(legalAccepted = flag)
        16 -> (v as OrderStatusChangeState).copy(expanded = flag)
        17 -> (v as PositionOptions).let {
            // Turning the option off also clears colorInteriorId, so a previous interior color id
            // is not kept.
            if (flag) it.copy(colorInteriorDiffers = true) else it.copy(colorInteriorDiffers = false, colorInteriorId = null)
        }
        else -> (v as SemanticsPropertyReceiver).run {
            // Any index without its own branch, negatives included, lands here and needs a
            // semantics receiver. The node is announced as a button whose selected state follows
            // flag.
            contentDescription = "Раскладка"
            selected = flag
            role = Role.Button
        }
    }
}
