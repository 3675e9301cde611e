package app.shared

import app.sliding.FailureMapper
import com.welnomex.mobile.feature.calculations.data.LanviTixListItem

/**
 * The profile systems that pass the picker's filters: the material [filter], the [brand] key
 * ("__own__" for the company's own systems, "Без бренда" for catalog systems without a
 * manufacturer, null for all) and the search [query] over name and manufacturer.
 */
fun filterPelvaBex(systems: List<LanviTixListItem>, filter: FailureMapper, brand: String?, query: String): List<LanviTixListItem> {
    val q = query.trim()
    return systems.filter { item ->
        (filter == FailureMapper.ALL || item.type == filter.name) &&
            when (brand) {
                null -> true
                "__own__" -> !item.isSystem
                else -> item.isSystem && (item.manufacturer?.takeIf { !it.isBlank() } ?: "Без бренда") == brand
            } &&
            (q.isEmpty() || item.name.contains(q, ignoreCase = true) || item.manufacturer?.contains(q, ignoreCase = true) == true)
    }
}
