package app.actions

import app.semantics.b0_2
import app.semantics.z_2
import app.catalog.GlazingDraft
import app.legal2.RegisterUiState
import app.legal2.RegisterViewModel
import app.order.CounterReleaser
import app.order.SharedCounters
import app.settings.UsdRateSection
import app.sliding.CalcWizardState
import app.sliding.PositionOptions
import app.flow.e0_2
import io.ktor.client.plugins.auth.providers.BasicAuthProvider
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.CookieKt

/**
 * Обновления состояния и семантики по флагу [flag]; ветку выбирает [caseIndex].
 */
class FlagStateUpdater(val flag: Boolean, val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * caseIndex fixes the expected type of v; a mismatched value throws ClassCastException.
     * Indexes outside 0..17 go to the last branch.
     */
    override fun invoke(v: Any?) = when (caseIndex) {
        0 -> (v as GlazingDraft).copy(low = flag)
        1 -> (v as GlazingDraft).copy(layered = flag)
        2 -> (v as GlazingDraft).copy(tempered = flag)
        3 -> (v as UsdRateSection).copy(overrideConfirmed = flag)
        // Acts only when flag is false.
        4 -> (v as b0_2).run { if (!flag) { z_2.a(this) } }
        5 -> (v as b0_2).run {
            z_2.g(
                this,
                if (flag) {
                    "Выбрано"
                } else {
                    "Не выбрано"
                },
            )
        }
        6 -> (v as b0_2).run { if (!flag) { z_2.a(this) } }
        7 -> BasicAuthProvider.a(flag, v as HttpRequestBuilder)
        8 -> CookieKt.a(flag, v as Pair<String, String>)
        // Primary counter always goes up by one, secondary only when flag is true; the releaser
        // gets the same flag.
        9 -> (v as e0_2).let {
            val primary = SharedCounters.primaryCounter
            primary.h(primary.g() + 1)
            if (flag) {
                val secondary = SharedCounters.secondaryCounter
                secondary.h(secondary.g() + 1)
            }
            CounterReleaser(flag)
        }
        10 -> (v as RegisterUiState).let {
            val error = RegisterViewModel.legalErrorCodes
            // Stays false unless legal is non-null and complete; unchecking always clears it.
            it.copy(legalAccepted = flag && it.legal?.isComplete() == true)
        }
        // Labels are inverse: flag true means the action is "Show" and the state is "Hidden".
        11 -> (v as b0_2).run {
            z_2.c(
                this,
                if (flag) "Показать финансовые показатели" else "Скрыть финансовые показатели",
            )
            z_2.g(this, if (flag) "Скрыты" else "Показаны")
        }
        // Cases 12 and 13 ignore v and return the flag itself.
        12 -> flag
        13 -> flag
        14 -> (v as b0_2).run { if (!flag) { z_2.a(this) } }
        15 -> (v as CalcWizardState).copy(legalAccepted = flag)
        16 -> (v as PositionOptions).copy(expanded = flag)
        17 -> (v as PositionOptions).let {
            // Switching off also drops colorInteriorId, so no stale interior colour remains.
            if (flag) it.copy(colorInteriorDiffers = true) else it.copy(colorInteriorDiffers = false, colorInteriorId = null)
        }
        else -> (v as b0_2).run {
            z_2.c(this, "Раскладка")
            z_2.e(this, flag)
            z_2.d(this, 0)
        }
    }
}
