package app.documents.quotation

import com.welnomex.mobile.feature.documents.data.DocumentItem

/** Документ оформлен. */
internal data class Issued(val document: DocumentItem) : IssueOutcome
