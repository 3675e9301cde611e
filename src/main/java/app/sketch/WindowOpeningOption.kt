package app.sketch

import app.layout.FacadeType
import app.layout.ProductType
import app.ui3.WelnoMexIcon

/**
 * hinge may be null; equality includes the icon along with the other fields.
 */
internal data class WindowOpeningOption(
    val key: String,
    val label: String,
    val opening: ProductType,
    val hinge: FacadeType?,
    val symbol: WelnoMexIcon,
)
