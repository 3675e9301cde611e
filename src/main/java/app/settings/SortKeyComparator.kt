/*
 * Provides one Comparator whose behaviour is picked by an integer key. Each key casts both
 * arguments to one expected type and compares a single property. Passing items of another type for
 * that key throws ClassCastException.
 */
package app.settings

import app.modules.ModuleEntry
import app.sliding.BrandChip
import com.welnomex.mobile.feature.billing.data.PaymentPlan
import com.welnomex.mobile.feature.calculations.data.ColorItem
import com.welnomex.mobile.feature.settings.data.TeamMember
import java.util.Comparator

/** Сравнения для сортировок; [key] выбирает, что сравнивается. */
internal class SortKeyComparator(private val key: Int) : Comparator<Any?> { override fun compare(a: Any?, b: Any?): Int = when (key) {
    0 -> compareValues(sortKey(a as TeamMember), sortKey(b as TeamMember))
    1 -> compareValues(sortKey(a as TeamMember), sortKey(b as TeamMember))
    2 -> compareValues((a as ModuleEntry).order, (b as ModuleEntry).order)
    3 -> (a as PaymentPlan).priceMinor.compareTo((b as PaymentPlan).priceMinor)
    // compareValues puts null keys before any string.
    4 -> compareValues((a as Map.Entry<*, *>).key as String?, (b as Map.Entry<*, *>).key as String?)
    // false sorts before true, so colours in tier FURNITURE go last.
    5 -> ((a as ColorItem).priceTier == "FURNITURE").compareTo((b as ColorItem).priceTier == "FURNITURE")
    else -> (b as BrandChip).count.compareTo((a as BrandChip).count)
} }
