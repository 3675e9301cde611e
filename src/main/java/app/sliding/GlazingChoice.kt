package app.sliding

import com.welnomex.mobile.feature.calculations.data.GlazingItem

/**
 * The glazing picker's view of the catalog: the list offered ([source]), the glazing shown as chosen,
 * whether the chosen one is tempered, the ids of its tempered and base variants, the tempering
 * surcharge, a note, and the whole catalog ([glazings]).
 */
data class GlazingChoice(
    val source: List<GlazingItem>,
    val glazing: GlazingItem?,
    val tempered: Boolean,
    val temperedVariant: String?,
    val baseVariant: String?,
    val temperingPrice: Long?,
    val note: String?,
    val glazings: List<GlazingItem>,
)
