package app.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import api.result.AttachmentsSection
import app.chart.CatalogEditScreen
import app.sketch.OrderPanels
import app.ui.util.AbstractValueDecoder

/**
 * Функция двух аргументов: по [kind] перерисовывает один из списочных компонентов с [items]
 * либо (kind 3) ищет ближайшее вхождение одного из разделителей [items].
 */
class DispatchingFunction(val kind: Int, val items: List<Any?>) : (Any?, Any?) -> Any? {
    /**
     * For kind 3, a is the text and b is the start index. For every other kind, a is the Composer
     * and b is ignored.
     */
    override fun invoke(a: Any?, b: Any?) =
        when (kind) {
            0 -> TenantSettingsScreens.showCurrencyRates(items, a as Composer, updateChangedFlags(1))
            1 -> OrderPanels.ItemList(items, a as Composer, updateChangedFlags(1))
            2 -> AttachmentsSection(items, a as Composer, updateChangedFlags(1))
            3 -> {
                val sequence = a as CharSequence
                val startIndex = b as Int
                (
                    if (items.size == 1) {
                        val elem = items[0] as String
                        // A single delimiter uses indexOf, which gives the same result as the loop
                        // below.
                        sequence.indexOf(elem, startIndex, ignoreCase = false).let { if (it >= 0) it to elem else null }
                    } else {
                        // Ищем самое раннее совпадение любого из вариантов; при равном индексе — первый по порядку.
                        val fromIndex = startIndex.coerceAtLeast(0)
                        var bestIdx = -1
                        var bestVal: String? = null
                        // A start past the end finds nothing. The loop runs through
                        // sequence.length, so an empty delimiter can still match at the end.
                        if (fromIndex <= sequence.length) {
                            search@ for (i in fromIndex..sequence.length) {
                                for (v in items) {
                                    val s = v as String
                                    if (sequence.regionMatches(i, s, 0, s.length, ignoreCase = false)) {
                                        bestIdx = i
                                        bestVal = s
                                        // The outer loop advances by position, so the first hit is
                                        // the earliest; at equal positions, the order of items
                                        // decides.
                                        break@search
                                    }
                                }
                            }
                        }
                        // The result is (index, length of the matched delimiter). For "a, b" with
                        // items [", ", ";"] from 0, it is (1, 2).
                        if (bestVal == null) null else bestIdx to bestVal
                    }
                )?.let { Pair(it.first, it.second.length) }
            }
            4 -> AbstractValueDecoder.dimensionWarnings(items, a as Composer, updateChangedFlags(1))
            else -> CatalogEditScreen.showBreakdownList(items, a as Composer, updateChangedFlags(1))
        }
}
