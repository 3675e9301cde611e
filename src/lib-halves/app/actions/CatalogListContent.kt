// Library cases cut out of src/main/java/app/actions/CatalogListContent.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
    /**
     * Kind 1 reuses the same slots for two refs, an owner and a saved value, and flag holds busy.
     */
    constructor(items: Ref.BooleanRef, meta: Ref.BooleanRef, onSelect: e5.h_2, busy: Boolean, onAction: la.l_2) : this(1, busy) { this.items = items; this.meta = meta; this.onSelect = onSelect; this.onAction = onAction }
// ...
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
