package app.selrevio

/** The colours chosen on the colour sheet: outside, inside, and whether the inside differs. */
data class SelreVioSelection(
    val colorId: String?,
    val colorInteriorId: String?,
    val interiorDiffers: Boolean,
)
