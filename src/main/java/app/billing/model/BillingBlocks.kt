/*
 * Holds one platform's billing-screen texts plus two flags for the requisites and how-to blocks;
 * blocksFor builds every instance.
 */
package app.billing.model

/**
 * hiddenNote is nullable: blocksFor sets it to null whenever showsRequisites is true.
 */
data class BillingBlocks(
    val showsRequisites: Boolean,
    val showsHowTo: Boolean,
    val hiddenNote: String?,
    val lead: String,
    val loadingNote: String,
    val offlineNote: String,
    val noPlansNote: String,
    val historyEmptyNote: String,
    val historyLead: String,
    val accessNote: String,
    val otherPlansNote: String,
    val historyEmptyTitle: String,
    val noPaymentsYetNote: String,
    val inventoryReadOnlyNote: String,
)

/** The screen texts under the name the plan sections use. */
typealias BillingTexts = BillingBlocks
