/*
 * Immutable state for the USD rate form: the raw input text, an optional server suggestion,
 * override flags, progress flags and an error message.
 */
package app.settings

import com.welnomex.mobile.feature.settings.data.UsdRateSuggestionResponse

data class RateSection(
    val input: String = "",
    val suggestion: UsdRateSuggestionResponse? = null,
    val needsOverride: Boolean = false,
    val overrideConfirmed: Boolean = false,
    val confirming: Boolean = false,
    val saving: Boolean = false,
    val error: String? = null,
    val saved: Boolean = false,
)
