/*
 * Carries one frame's nav placement, optional title and tab selection together.
 */
package app.navigation3

import app.ui3.NavPlacement

data class FrameChrome(
    val placement: NavPlacement,
    val title: String?,
    val hidesTabs: Boolean,
    val selectedTab: NavEntry,
    val tabs: List<NavEntry>,
)
