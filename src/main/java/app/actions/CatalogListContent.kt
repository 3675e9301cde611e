package app.actions

import com.welnomex.mobile.core.money.CurrencyMeta
import e0.LazyListScope
import kotlin.jvm.internal.Ref

// kind 0 fills a lazy list with catalog rows; kind 1 marks both refs and pops the given back-stack entry.
internal class CatalogListContent private constructor(private val kind: Int, private val flag: Boolean) : (Any?) -> Unit {
    private var items: Any? = null
    private var meta: Any? = null
    private var onSelect: Any? = null
    private var onAction: Any? = null
    /**
     * Kind 0 stores the list, the currency meta and both callbacks, and flag holds priceHistory.
     */
    constructor(items: List<*>, meta: CurrencyMeta, priceHistory: Boolean, onSelect: Function1<*, *>, onAction: Function2<*, *, *>) : this(0, priceHistory) { this.items = items; this.meta = meta; this.onSelect = onSelect; this.onAction = onAction }
    /**
     * Kind 1 reuses the same slots for two refs, an owner and a saved value, and flag holds busy.
     */
    constructor(items: Ref.BooleanRef, meta: Ref.BooleanRef, onSelect: e5.h_2, busy: Boolean, onAction: la.l_2) : this(1, busy) { this.items = items; this.meta = meta; this.onSelect = onSelect; this.onAction = onAction }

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
                lazy.q(size, row, list, m1.d_2(802480018, selectable, true))
            }
            else -> {
                val firstRef = items as Ref.BooleanRef
                val secondRef = meta as Ref.BooleanRef
                val owner = onSelect as e5.h_2
                val saved = onAction as la.l_2
                val route = entry as b5.j_2
                // Both refs are set before owner.r runs, so they read true even if r throws.
                firstRef.element = true
                secondRef.element = true
                owner.r(route, flag, saved)
            }
        }
    }
}
