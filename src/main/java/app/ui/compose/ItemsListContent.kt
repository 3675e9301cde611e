/*
 * Emits one WheelItem for a given list index, labelled by labelProvider and given its distance
 * from selectedIndex. The click handler is a PricingCollectionAction built from the index and
 * onSelect. It is stored in the composer and reused between runs.
 */
package app.ui.compose

import app.pricing2.PricingCollectionAction
import app.wheel.WheelItem
import app.flow.d3_2
import app.flow.f1_2
import app.flow.m0_2
import app.flow.n_2
import e0.c_2
import kotlin.math.abs

/**
 * Фрагмент логики для передачи параметров для итеративного вывода
 * элементов для прокрутки
 */
internal class ItemsListContent(
    private val tag: String,
    private val labelProvider: (Int) -> String,
    private val onSelect: f1_2<Int>,
    private val selectedIndex: d3_2<Int>,
) : (c_2, Int, n_2, Int) -> Unit {

    /**
     * Фомирование элемента списка для "виртуального" рендера
     */
    override fun invoke(lazyItemScope: c_2, idx: Int, cmp: n_2, i: Int) {
        var dirty = i
        // Bits 4 and 5 describe idx; when both are clear, e compares idx and sets 32 if it reports
        // a change, otherwise 16.
        if ((dirty and 0x30) == 0) {
            dirty = dirty or if ((cmp as m0_2).e(idx)) 32 else 16
        }
        val composer = cmp as m0_2
        // 0x91 keeps bits 0, 4 and 7, so the second argument is false only for masks such as 144.
        if (composer.Q(dirty and 1, (dirty and 0x91) != 144)) {
            val label = labelProvider(idx)
            // The distance has no sign: index 5 with a selection of 3 or of 7 gives 2 either way.
            val distance = abs(idx - selectedIndex.value)
            // A value of 32 marks idx as changed; the same bits are passed on as WheelItem's mask.
            val indexBits = dirty and 0x70
            // обработчик нажатия пересоздаётся только при смене состояния или индекса
            val invalid = composer.g(onSelect) or (indexBits == 32)
            var onClick = composer.N()
            if (invalid || onClick === b1.m_2.a) {
                onClick = PricingCollectionAction(idx, onSelect)
                composer.j0(onClick)
            }
            WheelItem(tag, idx, label, distance, onClick as () -> Unit, cmp, indexBits)
        } else {
            composer.T()
        }
    }
}
