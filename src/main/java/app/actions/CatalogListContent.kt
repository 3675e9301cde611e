package app.actions

import com.welnomex.mobile.core.money.CurrencyMeta
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer

// kind 0 fills a lazy list with catalog rows (kind 1, a navigation back-stack pop, is the library's).
internal class CatalogListContent private constructor(private val kind: Int, private val flag: Boolean) : (Any?) -> Unit {
    private var items: Any? = null
    private var meta: Any? = null
    private var onSelect: Any? = null
    private var onAction: Any? = null
    /**
     * Kind 0 stores the list, the currency meta and both callbacks, and flag holds priceHistory.
     */
    constructor(items: List<*>, meta: CurrencyMeta, priceHistory: Boolean, onSelect: Function1<*, *>, onAction: Function2<*, *, *>) : this(0, priceHistory) { this.items = items; this.meta = meta; this.onSelect = onSelect; this.onAction = onAction }

    override fun invoke(entry: Any?) {
        when (kind) {
            0 -> {
                val items = items as List<*>
                val meta = meta as CurrencyMeta
                val onSelect = onSelect as Function1<*, *>
                val onAction = onAction as Function2<*, *, *>
                val lazy = entry as LazyListScope
                val size = items.size
                val header = AppConfigLambda(0)
                val row = KeyAndListLambda(1, header, items)
                val list = ListIndexLambda(0, items)
                val selectable = SelectableItemLambda(items, meta, flag, onSelect, onAction)
                // The row count is items.size, and both row and list index into items, so an index
                // outside 0 until size throws.
                // The item content runs SelectableItemLambda with the item scope, index and composer
                // (a composable lambda can't be cast to the item function type: its arity check fails).
                lazy.items(size, row as (Int) -> Any, list as (Int) -> Any?) { index -> selectable.invoke(this, index, currentComposer, 0) }
            }
        }
    }
}
