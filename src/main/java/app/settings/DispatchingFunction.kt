@file:Suppress("UNCHECKED_CAST")

package app.settings

import androidx.compose.runtime.Composer
import app.sketch.ActionChoice2
import app.calculation.card.DimensionWarnings
import app.sketch.ItemList
import app.support2.AttachmentsSection
import app.ui3.emit
import com.welnomex.mobile.feature.calculations.data.DimensionWarning
import com.welnomex.mobile.feature.settings.data.CachedPaymentRate
import com.welnomex.mobile.feature.support.data.SupportAttachmentView

/**
 * Функция двух аргументов: по [kind] перерисовывает один из списочных компонентов с [items]
 * (kind 0 — курсы валют, kind 1 — группа действий, kind 2 — вложения обращения, kind 4 — предупреждения о размерах).
 */
class DispatchingFunction(val kind: Int, val items: List<Any?>) : (Any?, Any?) -> Any? {
    /**
     * a is the Composer and b is ignored.
     */
    override fun invoke(a: Any?, b: Any?) =
        when (kind) {
            0 -> emit(a as Composer) { showCurrencyRates(items as List<CachedPaymentRate>) }
            1 -> emit(a as Composer) { ItemList(items as List<ActionChoice2>) }
            2 -> emit(a as Composer) { AttachmentsSection(items as List<SupportAttachmentView>) }
            4 -> emit(a as Composer) { DimensionWarnings(items as List<DimensionWarning>) }
            // The rest stand unchanged in DispatchingFunctionRest.kt (left out); kind 3 was kotlin-stdlib's
            // delimiter search (src/lib-halves).
            else -> Unit
        }
}
