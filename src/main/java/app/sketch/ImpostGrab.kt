package app.sketch

import app.geometry.ImpostBand

/** A grabbed impost: its band and the pointer coordinates along and across it. */
data class ImpostGrab(val band: ImpostBand, val pointer: Double, val across: Double)
