/*
 * Builds a lazy-list section: each call wraps a new ItemsListContent in a keyed d_2 holder and
 * hands it to j_2.r together with startIndex. dateProvider is forwarded as the items' onSelect.
 */
package app.ui.compose

import app.flow.d3_2
import app.flow.f1_2
import e0.j_2
import m1.d_2

/**
 * Построитель секции lazy-списка для выбора значений по типу колеса рулетки.
 */
class LazyListBuilder(
    private val startIndex: Int,
    private val tag: String,
    private val labelProvider: (Int) -> String,
    private val dateProvider: f1_2<Int>,
    private val selectedIndex: d3_2<Int>
) : (j_2) -> Unit {
    override fun invoke(lazyScope: j_2) {
        val content = ItemsListContent(tag, labelProvider, dateProvider, selectedIndex)
        val v = d_2(-1588129238, content, true)
        j_2.r(lazyScope, startIndex, null, v, 6)
    }
}
