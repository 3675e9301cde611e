package app.actions

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.welnomex.mobile.core.money.CurrencyMeta

// Fills a lazy list with catalog rows, one ItemCard per row keyed by its id.
@Suppress("UNCHECKED_CAST")
internal class CatalogListContent private constructor(private val kind: Int, private val flag: Boolean) : (Any?) -> Unit {
    private var items: Any? = null
    private var meta: Any? = null
    private var onSelect: Any? = null
    private var onAction: Any? = null
    /**
     * Stores the list, the currency meta and both callbacks, and flag holds whether rows show
     * their actions.
     */
    constructor(items: List<*>, meta: CurrencyMeta, priceHistory: Boolean, onSelect: Function1<*, *>, onAction: Function2<*, *, *>) : this(0, priceHistory) { this.items = items; this.meta = meta; this.onSelect = onSelect; this.onAction = onAction }

    override fun invoke(entry: Any?) {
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
        lazy.items(
            size,
            row as (Int) -> Any,
            list as (Int) -> Any?,
            composableLambdaInstance(802480018, true, selectable) as @Composable LazyItemScope.(Int) -> Unit,
        )
    }
}
