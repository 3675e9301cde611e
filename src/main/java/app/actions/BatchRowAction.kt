/*
 * Draws a row of selectable badged buttons, one per entry of items, using the Composer passed to
 * invoke. The constructor fixes both the list and how its entries are read: variant 0 reads string
 * pairs, 1 reads TierChip values and any other value reads BrandChip values. A button is selected
 * when its key equals selectedId, and tapping it hands that key to onSelect.
 */
package app.actions

import app.sliding.TierChip
import app.sliding.BrandChip
import kotlin.jvm.functions.Function2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui3.BadgedButton
import app.ui3.emit

private class BatchRowAction(
    private val items: List<Any>,
    private val selectedId: String,
    private val onSelect: (String?) -> Unit,
    private val variant: Int
) : Function2<androidx.compose.runtime.Composer?, Int, Unit> {
    override fun invoke(
        p1: androidx.compose.runtime.Composer?,
        p2: Int
    ) {
        // Every entry must match the variant's shape; an entry of another type makes its cast
        // throw ClassCastException.
        when (variant) {
            0 -> {
                for (item in items) {
                    // Each pair must hold a key and then a label, both String; this shape has no
                    // count, so count is passed as null.
                    val (key, label) = (item as Pair<*, *>).first as String to item.second as String
                    badgedButton(
                        label,
                        selected = key == selectedId,
                        onClick = { onSelect(key) },
                        modifier = null,
                        count = null,
                        composer = p1,
                        changed = 0,
                        mask1 = 24
                    )
                }
            }

            1 -> {
                for (chip in items) {
                    // Tier chips are matched to selectedId by tier, not by label.
                    val tierChip = chip as TierChip
                    badgedButton(
                        tierChip.label,
                        selected = tierChip.tier == selectedId,
                        onClick = { onSelect(tierChip.tier) },
                        modifier = null,
                        count = tierChip.count,
                        composer = p1,
                        changed = 0,
                        mask1 = 8
                    )
                }
            }

            else -> {
                for (chip in items) {
                    val brandChip = chip as BrandChip
                    badgedButton(
                        brandChip.label,
                        selected = brandChip.key == selectedId,
                        onClick = { onSelect(brandChip.key) },
                        modifier = null,
                        count = brandChip.count,
                        composer = p1,
                        changed = 0,
                        mask1 = 8
                    )
                }
            }
        }
    }
}

// The kit's BadgedButton, drawn with the composer this restart lambda was given.
private fun badgedButton(label: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier?, count: Int?, composer: Composer?, changed: Int, mask1: Int) =
    emit(composer!!) { BadgedButton(label, selected, onClick, modifier ?: Modifier, count) }
