package app.pricing2

/** What a completed save amounts to: a user-facing [error] (null on success) and [written], which is true
 *  when the rule content reached the server, even if the rename afterwards failed. */
data class Outcome(val error: String?, val written: Boolean)
