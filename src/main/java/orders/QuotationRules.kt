package orders

/** Rules of an order's quotations. */
object QuotationRules {
    /** Order statuses whose quotation may still be removed: before production starts. */
    val removableStatuses: Set<String> = setOf("NEW", "CONFIRMED", "PAID")
}
