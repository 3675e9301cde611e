package app.catalog

import com.welnomex.mobile.feature.calculations.data.GlazingLayeredPricingItem

/**
 * One priced component of a layered glass unit: [label] for the field, [key] of the request and
 * response, [linear] when priced per running metre rather than per m².
 */
enum class Filter(val label: String, val key: String, val linear: Boolean) {
    GLASS_1("Стекло 1", "glass1PriceKopecksPerM2", false),
    GLASS_2("Стекло 2", "glass2PriceKopecksPerM2", false),
    GLASS_3("Стекло 3", "glass3PriceKopecksPerM2", false),
    FILM("Плёнка", "filmPriceKopecksPerM2", false),
    GAS("Газ", "gasSurchargePriceKopecksPerM2", false),
    SPACER("Рамка", "spacerPriceKopecksPerM", true),
    DRYER("Осушитель", "dryerPriceKopecksPerM", true),
    BUTYL("Бутил", "butylPriceKopecksPerM", true),
    SEALANT("Герметик", "sealantPriceKopecksPerM", true);

    /** This component's price in [pricing], or null when it has none. */
    fun kopecksOf(pricing: GlazingLayeredPricingItem): Int? = when (this) {
        GLASS_1 -> pricing.glass1PriceKopecksPerM2
        GLASS_2 -> pricing.glass2PriceKopecksPerM2
        GLASS_3 -> pricing.glass3PriceKopecksPerM2
        FILM -> pricing.filmPriceKopecksPerM2
        GAS -> pricing.gasSurchargePriceKopecksPerM2
        SPACER -> pricing.spacerPriceKopecksPerM
        DRYER -> pricing.dryerPriceKopecksPerM
        BUTYL -> pricing.butylPriceKopecksPerM
        SEALANT -> pricing.sealantPriceKopecksPerM
    }
}

/** The draft with the price text of one layered component replaced. */
fun GlazingDraft.editPrice(component: Filter, value: String): GlazingDraft = copy(layers = layers + (component to value))
