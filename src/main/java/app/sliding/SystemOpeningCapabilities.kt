package app.sliding

import app.sketch.OpeningCapabilities

/** Openings the profile system [lanviTixId] supports; unanswered until its capabilities load. */
data class SystemOpeningCapabilities internal constructor(
    val lanviTixId: String? = null,
    internal val capabilities: OpeningCapabilities = OpeningCapabilities.Unanswered,
)
