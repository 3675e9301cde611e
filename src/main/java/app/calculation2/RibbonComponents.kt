@file:JvmName("RibbonComponentsKt")

package app.calculation2

import androidx.compose.runtime.Composable
import app.ui3.OptionGroup

/** One of [options] chosen, as a row of buttons ([OptionGroup]). */
@Composable
fun <T> selectionList(options: List<Pair<T, String>>, selected: T, onSelect: (T) -> Unit) = OptionGroup(options, selected, onSelect)
