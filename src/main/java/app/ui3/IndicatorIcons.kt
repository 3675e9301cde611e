/*
 * Lets source-form composables call the explicit-composer drawers of IndicatorDrawers: each
 * wrapper packs the Color into its long value, swaps a null modifier for the empty Modifier and
 * passes the current composer itself.
 */
package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// The product-type indicators of [IndicatorDrawers] for source-form screens; [size] in dp.

@Composable
fun DrawCheckedIndicator(color: Color, modifier: Modifier? = null, size: Float = IndicatorDrawers.IndicatorSize) =
    IndicatorDrawers.DrawCheckedIndicator(color.value.toLong(), modifier ?: Modifier, size, currentComposer, 0)

/**
 * Each wrapper passes 0 as the changed flags, so no argument is marked unchanged and the drawer
 * compares them itself.
 */
@Composable
fun DrawDashedIndicator(color: Color, modifier: Modifier? = null, size: Float = IndicatorDrawers.IndicatorSize) =
    IndicatorDrawers.DrawDashedIndicator(color.value.toLong(), modifier ?: Modifier, size, currentComposer, 0)

@Composable
fun DrawDottedIndicator(color: Color, modifier: Modifier? = null, size: Float = IndicatorDrawers.IndicatorSize) =
    IndicatorDrawers.DrawDottedIndicator(color.value.toLong(), modifier ?: Modifier, size, currentComposer, 0)

@Composable
fun DrawFilledIndicator(color: Color, modifier: Modifier? = null, size: Float = IndicatorDrawers.IndicatorSize) =
    IndicatorDrawers.DrawFilledIndicator(color.value.toLong(), modifier ?: Modifier, size, currentComposer, 0)

@Composable
fun DrawOutlinedIndicator(color: Color, modifier: Modifier? = null, size: Float = IndicatorDrawers.IndicatorSize) =
    IndicatorDrawers.DrawOutlinedIndicator(color.value.toLong(), modifier ?: Modifier, size, currentComposer, 0)

/**
 * The colour goes over as color.value.toLong(), the same packing ComposeBridges.colorValue gives a
 * non-null colour, so Java and Kotlin callers hand the drawer equal values.
 */
@Composable
fun DrawPressedIndicator(color: Color, modifier: Modifier? = null, size: Float = IndicatorDrawers.IndicatorSize) =
    IndicatorDrawers.DrawPressedIndicator(color.value.toLong(), modifier ?: Modifier, size, currentComposer, 0)
