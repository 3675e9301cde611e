/*
 * Stick-length edit sheet state for one system: its draft, per-field errors and status flags.
 */
package app.pelvabex.ui

import app.lanvitix.StickField
import app.lanvitix.StickLengthDraft

data class StickSheetState(
    val systemId: String,
    val draft: StickLengthDraft,
    val errors: Map<StickField, String>,
    val confirmReset: Boolean,
    val conflict: Boolean,
    val busy: Boolean,
    val message: String?,
)
