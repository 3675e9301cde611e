package app.sketch

import app.layout.FacadeType
import app.layout.ProductType

/** Whether a profile system supports an opening, why not, and its hinge axes (mapping3.ValueMapper case 13). */
data class OpeningSupport(val supported: Boolean, val message: String?, val hingeAxes: List<FacadeType>?)

/** The capabilities from each opening's support: the openings the system lacks, with their reason. */
fun OpeningCapabilities(supports: Map<ProductType, OpeningSupport>): OpeningCapabilities =
    OpeningCapabilities(openings = supports.filterValues { !it.supported }.mapValues { it.value.message.orEmpty() })
