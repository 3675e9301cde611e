package app.calculation2

import app.sliding.GlazingChoice

/**
 * The option lists and glazing choice offered for a calculation.
 */
data class MaterialsCatalog(
    val systems: List<LanviTix>,
    val colors: List<ProfileColor>,
    val glazings: List<GlazingType>,
    val glazingChoice: GlazingChoice,
)
