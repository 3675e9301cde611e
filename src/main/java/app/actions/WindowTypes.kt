package app.actions

import app.lanvitix.ProfileLabels

/** The Russian name of a product type ("WINDOW" → "Окно"); an unknown code is shown as is. */
fun localizedWindowType(type: String): String = ProfileLabels.windowTypeLabels[type] ?: type
