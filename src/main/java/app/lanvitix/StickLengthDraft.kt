package app.lanvitix

/** The stick-length settings form as it was typed. */
data class StickLengthDraft(
    val surcharge: String,
    val min: String,
    val max: String,
    val step: String,
    val threshold: String,
)
