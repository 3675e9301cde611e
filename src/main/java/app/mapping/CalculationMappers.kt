package app.mapping

import app.sliding.DoorLeafArticles
import app.sliding.DoorLeafLegendRow
import app.sliding.GearFamily
import app.sliding.ProductType
import com.welnomex.mobile.feature.calculations.data.DoorLeafProfileDto

/** The calculation screens' mappings of catalog data. */
object CalculationMappers {
    /** The rail counts a product of [productType] can take, added to [out]: two or three for a sliding one. */
    fun collectRailCounts(productType: ProductType, out: MutableList<Int>) {
        if (productType == ProductType.SLIDING) out.addAll(listOf(2, 3))
    }

    /** The door-leaf articles of a system by family and side; the first one of each kind wins. */
    fun leafArticles(profiles: List<DoorLeafProfileDto>?): DoorLeafArticles {
        val list = profiles.orEmpty()
        fun find(family: GearFamily, side: String?) =
            list.firstOrNull { it.family == family.name && it.openDirection == side }?.article?.takeIf { it.isNotBlank() }
        return DoorLeafArticles(
            doorOutward = find(GearFamily.DOOR, "OUTWARD"),
            doorInward = find(GearFamily.DOOR, "INWARD"),
            doorAny = find(GearFamily.DOOR, null),
            windowOutward = find(GearFamily.WINDOW, "OUTWARD"),
            windowInward = find(GearFamily.WINDOW, "INWARD"),
            windowAny = find(GearFamily.WINDOW, null),
        )
    }

    /** One family's legend row: its title and its articles (common, outward, inward) that exist. */
    fun leafOption(family: GearFamily, common: String?, outward: String?, inward: String?): DoorLeafLegendRow =
        DoorLeafLegendRow(family.title, listOfNotNull(common, outward, inward))
}
