package app.lanvitix

/** A rejected value, with the message explaining why. */
data class Invalid(val message: String)
