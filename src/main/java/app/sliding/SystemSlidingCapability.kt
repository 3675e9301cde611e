package app.sliding

/** Sliding capability of the profile system [lanviTixId]: whether its rail count is entered or derived. */
data class SystemSlidingCapability(
    val lanviTixId: String? = null,
    val type: CalculationType = CalculationType.UNKNOWN,
)
