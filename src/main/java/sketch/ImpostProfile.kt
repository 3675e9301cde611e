package sketch

import app.geometry.ImpostBand

/** Impost profile: filled box + axis line. */
data class ImpostProfile(val band: ImpostBand, val box: Box, val vertical: Boolean, val axisLine: Pair<Pt, Pt>)
