package app.navigation3

import app.ui3.HeaderState

/**
 * Value holder whose equality covers every field, including the whole tab list.
 */
internal data class FrameChrome(
    val placement: HeaderState,
    val pushedTitle: String?,
    val hidesTabs: Boolean,
    val selectedTab: NavEntry,
    val tabs: List<NavEntry>,
)
