package app.actions

import app.catalog.SandwichPanelDraft
import com.welnomex.mobile.feature.catalog.data.SandwichPanelListItem

/**
 * Pairs an editable draft with its list item; original may be null.
 */
internal data class SandwichPanel(
    val original: SandwichPanelListItem?,
    val draft: SandwichPanelDraft,
) : Headers2
