package app.sliding

import com.welnomex.mobile.feature.calculations.data.GlazingItem

/** Pairs a plain glazing with its tempered variant by name: the tempered one carries a tempering mark. */
object GlazingMatching {
    /** The tempering mark in a glazing name ("закалённое", "закаленный", "(з)"). */
    val temperedMark = Regex("(?i)\\(з\\)|закал[её]нн?[а-яё]*")

    /** Case, spaces and "ё" do not count when names are compared. */
    fun normalize(name: String): String =
        name.lowercase().replace('ё', 'е').replace(Regex("\\s+"), " ").trim()

    /** The base of a tempered glazing: among same-named plain ones, the dearest not dearer than it. */
    fun findBase(temperedPrice: Int, candidates: List<GlazingItem>): GlazingItem? =
        candidates.filter { it.unitPriceKopecks <= temperedPrice }.maxByOrNull { it.unitPriceKopecks }
            ?: candidates.firstOrNull()

    /** The tempered variant of [plain]: a tempered glazing whose name without the mark is the same. */
    fun findTempered(plain: GlazingItem, glazings: List<GlazingItem>): GlazingItem? {
        val key = normalize(plain.name)
        return glazings.firstOrNull {
            it.tempered && it.id != plain.id && normalize(temperedMark.replace(it.name, "")) == key
        }
    }
}
