/*
 * Groups three callbacks: one for a picked selection, one for the interior-differs flag, and one
 * for a nullable interior colour.
 */
package app.selrevio


internal data class SelreVioActions(
    val onColor: (SelreVioSelection) -> Unit,
    val onInteriorDiffers: (Boolean) -> Unit,
    val onInteriorColor: (String?) -> Unit,
)
