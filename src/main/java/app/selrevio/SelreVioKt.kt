/*
 * Holds Compose building blocks for a selection sheet. AccessoriesSection derives accessory
 * restrictions from the state's item and its primary and secondary choices, then renders a title,
 * a card of accessory rows and an explanatory note. SelreVioHeader passes its arguments straight
 * through to SheetScaffold. SelreVioValueRow draws one surface-coloured row with an icon and three
 * stacked texts, using the shared rowHeight as its minimum height. UnitKind.toShape supplies the
 * icon for a unit kind, and its result fits the shape parameter of SelreVioValueRow.
 */
@file:JvmName("SelreVioKt")

package app.selrevio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.ui3.CalloutText as InfoText
import app.formula.buildAccessoryRestrictions
import app.sliding.UnitKind
import app.ui3.FeatureIcon
import app.ui3.GearFeature
import app.ui3.LocalColorScheme
import app.ui3.SheetScaffold
import app.ui3.StyledText
import app.ui3.TextStyles

/**
 * Serves as a minimum height for value rows, not a fixed one, so a row can grow when the unit text
 * wraps to two lines.
 */
val rowHeight = 56.dp

@Composable
internal fun AccessoriesSection(state: AddonsState, onOpen: () -> Unit) {
    // Recomputed on every recomposition from the item and both choices, then handed to
    // AccessoryRows together with the full state.
    val restrictions = buildAccessoryRestrictions(state.item, state.choice.primary, state.choice.secondary)
    SectionTitle("Дополнения", null)
    SectionCard {
        AccessoryRows(restrictions, state, onOpen)
    }
    // The note sits 9dp below the card and tells the user that grey rows cannot be chosen because
    // the company catalogue has no such records, and that they turn on once added in the web
    // account's Accessories section.
    InfoText(
        "Серые строки выбрать нельзя: таких записей нет в справочнике компании. Заведите их в веб-кабинете, раздел «Аксессуары», — строки включатся сами.",
        Modifier.padding(top = 9.dp),
    )
}

@Composable
internal fun SelreVioHeader(
    title: String,
    subtitle: String,
    onBack: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Only content is passed by name; title, subtitle and onBack go in by position, so their order
    // must match SheetScaffold's parameters.
    SheetScaffold(title, subtitle, onBack, content = content)
}

@Composable
internal fun SelreVioValueRow(
    label: String,
    value: String,
    unit: String,
    shape: GearFeature,
) {
    val c = LocalColorScheme.current
    // Background is applied before padding, so the surface colour also fills the 12dp inset.
    Row(
        Modifier.fillMaxWidth().heightIn(min = rowHeight).background(c.surface, RectangleShape).padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        FeatureIcon(shape, c.graphite, Modifier.padding(end = 10.dp))
        // Weight 1f gives the column the width left after the icon, so the maxLines limits below
        // cut text against that remaining space.
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            StyledText(
                text = label,
                style = TextStyles.headlineLarge,
                color = c.ink,
                maxLines = 1,
            )
            StyledText(value, style = TextStyles.headlineSmall, color = c.ink, maxLines = 1)
            // The unit text may take two lines, while the label and the value are each held to one
            // line.
            StyledText(unit, style = TextStyles.headlineSmall, color = c.graphite, maxLines = 2)
        }
    }
}

/**
 * The when has no else branch, so adding a UnitKind value breaks compilation until it is given a
 * shape here.
 */
internal fun UnitKind.toShape(): GearFeature = when (this) {
    UnitKind.SILL -> GearFeature.Sill
    UnitKind.EBB -> GearFeature.Drip
    UnitKind.MOSQUITO_NET -> GearFeature.Mesh
    UnitKind.THRESHOLD -> GearFeature.Threshold
}
