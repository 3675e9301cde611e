/*
 * Compose pieces for the option sections of a calculation form: a selectable option row, a
 * connector picker with a side picker, a cutting-waste mode picker with an optional percent field,
 * and a sandwich-panel list driven by a loading state. Every choice is drawn through
 * showOptionRow, which keeps no state and only reports clicks. The caller holds the current
 * selection as a name, key or id, passes it back in, and recomposes after a callback fires.
 * Colours come from DoorIndicator.colors.current and text styles from TextStyles.
 */
package app.calculation2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import app.catalog.CatalogPrice
import app.order.ApiClient
import app.order.ContentState
import app.order.EmptyMembers
import app.order.ErrorState
import app.order.Loading
import app.sliding.Side
import app.sliding.WasteMode
import app.ui3.SectionHeader
import app.ui3.DoorIndicator
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.labelledButton
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.catalog.data.SandwichPanelListItem

/**
 * Minimum height of an option row, so rows with one short line still get a steady tap target.
 */
private val optionRowHeight = 44.dp

@Composable
fun showCaption(text: String) {
    StyledText(
        text = text,
        style = TextStyles.headlineSmall,
        color = DoorIndicator.colors.current.graphite,
        modifier = Modifier.padding(top = 6.dp),
    )
}

@Composable
fun showOptionRow(title: String, subtitle: String?, hint: String?, selected: Boolean, onClick: () -> Unit) {
    with(DoorIndicator.colors.current) {
        // Modifier order matters here: the bottom padding comes before background and border, so
        // the 8 dp gap lies outside the fill and outline, while the last padding insets the
        // content inside them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
                .background(
                    when {
                        selected -> accentSoft
                        else -> surface
                    },
                    RectangleShape,
                )
                .border(
                    1.dp,
                    when {
                        selected -> accent
                        else -> line
                    },
                    RectangleShape,
                )
                .clickable(onClick = onClick)
                .heightIn(min = optionRowHeight)
                .padding(horizontal = 14.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all spare width, which keeps the hint column pinned
            // to the right edge.
            Column(modifier = Modifier.weight(1f)) {
                StyledText(
                    text = title,
                    style = TextStyles.titleMedium,
                    maxLines = 2,
                )
                when {
                    // The subtitle line is left out when subtitle is null, so the row then holds
                    // only the title.
                    subtitle != null -> {
                        StyledText(
                            text = subtitle,
                            style = TextStyles.subtitleLarge,
                            color = graphite,
                            maxLines = 1,
                        )
                    }

                    else -> {}
                }
            }
            when {
                hint != null -> {
                    // Price per square metre, right-aligned
                    Column(horizontalAlignment = Alignment.End) {
                        StyledText(
                            text = hint,
                            style = TextStyles.subtitleLarge,
                        )
                        StyledText(
                            text = "за м²",
                            style = TextStyles.captionSmall,
                            color = graphite,
                        )
                    }
                }

                else -> {}
            }
        }
    }
}

@Composable
fun showSelector(items: List<ConnectorType>, title: String?, selectedName: String?, onSelect: (String?) -> Unit, onDismiss: (String?) -> Unit) {

    // A null key labelled "Нет" comes first, so picking it calls onSelect(null), and it is marked
    // whenever title is null.
    optionSelector(listOf(null to "Нет") + items.map { it.name to it.label }, title, onSelect)
    when {
        // The side group only appears once a connector is chosen. With title "X" and selectedName
        // null, the side rows are drawn with Side.DEFAULT marked.
        title != null -> {
            sectionLabel("СТОРОНА", 14)
            optionSelector(
                Side.entries.map { it.name to it.label }, selectedName ?: Side.DEFAULT.name,
                onDismiss,
            )
        }

        else -> {}
    }
}

@Composable
fun showWasteMode(selected: String?, globalWasteMode: Int?, onSelect: (String?) -> Unit, onDismiss: (Int?) -> Unit) {
    SectionHeader("Учёт отхода при раскрое")
    showOptionRow(
        title = "Как в настройках (по умолчанию)",
        subtitle = null,
        hint = null,
        selected = selected == null,
        onClick = { onSelect(null) },
    )
    WasteMode.entries.forEach { mode ->
        showOptionRow(
            title = mode.label,
            subtitle = null,
            hint = null,
            selected = mode.name == selected,
            onClick = { onSelect(mode.name) },
        )
    }
    // A stored mode that is no longer known is still shown as selected
    when {
        // Its click handler is empty, so tapping this row changes nothing.
        selected != null && WasteMode.find(selected) == null -> {
            showOptionRow(selected, null, null, true, {})
        }

        else -> {}
    }
    when {
        selected == "WITH_JUNK" -> {
            sectionLabel("% ОТХОДА", 10)
            // Values below 1 are sent as null, which falls back to the settings: entering 0 calls
            // onDismiss(null), and entering 5 calls onDismiss(5).
            NumberField("% отхода", globalWasteMode, { onDismiss(it?.takeIf { percent -> percent >= 1 }) }, Modifier.fillMaxWidth())
            showCaption("Пусто — как в настройках")
        }

        else -> {}
    }
    val hint = when {
        // The percent stored on the item is kept in every mode, so outside WITH_JUNK this caption
        // explains why the field is hidden.
        globalWasteMode != null && selected != "WITH_JUNK" ->
            "У позиции сохранён личный процент отхода ${globalWasteMode} %. Он остаётся у позиции; поле процента показано в режиме «Фиксированный % отхода»."

        else -> null
    }
    when {
        hint != null -> showCaption(hint)
        else -> {}
    }
    when {
        // Only NO_JUNK adds a warning, drawn in the warning colour, that the price is understated.
        selected == "NO_JUNK" -> {
            StyledText(
                text = "Режим «без отхода» тарифицирует материал строго по факту деталей — без запаса на обрезки и подгонку. Реальный расход хлыста обычно больше: цена в этом режиме занижена относительно фактической себестоимости закупки.",
                style = TextStyles.headlineSmall,
                color = DoorIndicator.colors.current.warning,
                modifier = Modifier.padding(top = 8.dp),
            )
        }

        else -> {}
    }
}

@Composable
fun showPanelList(panels: ApiClient<SandwichPanelListItem>, selectedId: String?, currency: CurrencyMeta, onPick: (String?) -> Unit, onSpecial: () -> Unit,) {
    with(DoorIndicator.colors.current) {
        // Loading and ErrorState show only a caption, plus a retry button for the error, and no
        // rows.
        when (panels) {
            is Loading -> showCaption(text = "Загружаем сэндвич-панели…")
            is ErrorState -> {
                showCaption( text = "Справочник сэндвич-панелей не загрузился")
                labelledButton(label = "Повторить", onClick = onSpecial)
            }

            else -> {
                showOptionRow(title = "По умолчанию", subtitle = null, hint = null, selected = selectedId == null, onClick = { onPick(null) })
                // Only loaded content carries panel items. Any other state reaching this branch
                // lists nothing beyond the default row.
                val items = (panels as? ContentState)?.items ?: emptyList<SandwichPanelListItem>()
                items.forEach { panel ->
                    showOptionRow(
                        title = panel.name,
                        subtitle = when {
                            // The thickness subtitle is left out when thicknessMm is 0 or
                            // negative.
                            panel.thicknessMm > 0 -> "${
                                panel.thicknessMm
                            } мм"

                            else -> null
                        },
                        hint = CatalogPrice(
                            minorUnits = panel.unitPriceKopecks,
                            fromSystemCatalog = panel.isSystem,
                        ).format(currency),
                        selected = panel.id == selectedId,
                        onClick = { onPick(panel.id) },
                    )
                }
            }
        }
        // This is checked apart from the branch above, so the empty-catalog note is drawn below
        // the default row.
        val hint = when (panels) {
            // A loaded but empty catalog.
            is EmptyMembers -> "Панелей в справочнике нет — панель не войдёт в цену"
            else -> null
        }
        when {
            hint != null -> {
                StyledText(
                    text = hint,
                    style = TextStyles.headlineSmall,
                    color = graphite,
                )
            }

            else -> {}
        }
    }
}

/** Options as rows; the one whose key is [selected] is marked. */
@Composable
private fun optionSelector(options: List<Pair<String?, String>>, selected: String?, onSelect: (String?) -> Unit) {
    // Keys are compared with ==, so a null key is marked when selected is null.
    options.forEach { (key, label) ->
        showOptionRow(title = label, subtitle = null, hint = null, selected = key == selected, onClick = { onSelect(key) })
    }
}

/** A small caption over a group of options, [top] dp below what precedes it. */
@Composable
private fun sectionLabel(text: String, top: Int) {
    // The top padding varies per caller (14 dp for the side group, 10 dp for the percent field),
    // while the bottom padding stays 6 dp.
    StyledText(
        text = text,
        style = TextStyles.overline,
        color = DoorIndicator.colors.current.graphite,
        modifier = Modifier.padding(top = top.dp, bottom = 6.dp),
    )
}

