package app.paging

/** A paged list's holder as PricingCollectionAction kind 2 reaches it: its pager's source loads a page by number. */
class PagingHost(@JvmField val pager: Pager) {
    class Pager(@JvmField val source: Source)

    fun interface Source {
        fun loadPage(index: Int): Any?
    }
}
