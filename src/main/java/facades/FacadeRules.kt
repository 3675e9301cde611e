package facades

import app.production.api.FacadeDrawingEntry
import app.sliding.ProductType

/** A facade position of the documents tab: the drawing's entry (calculation, number, size). */
typealias FacadeEntry = FacadeDrawingEntry

/** Which order positions get drawings: the product types the sketch draws. */
object FacadeRules {
    val productTypes: Set<String> = ProductType.entries.map { it.name }.toSet()
}
