package app.calculation2

import app.ui3.Picture

/**
 * One chip's key and value text, its picture and its isMono flag.
 */
internal data class PassportChip(
    val key: String,
    val value: String,
    val picture: Picture,
    val isMono: Boolean,
)
