package app.lanvitix

/**
 * A per-system markup as it is shown on the system card: the value, its unit, and an optional
 * caption.
 *
 * The caption is where "0 %" is told apart from "there is no markup at all".
 */
data class MarkupLabel(val value: String, val unit: String?, val note: String?)
