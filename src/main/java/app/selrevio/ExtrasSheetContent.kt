/*
 * Renders one tappable sheet row per ProfileSheetRow, with a material label, the name followed by
 * tag chips and a subtitle, and a status column on the right. drawExtraItem is the entry point and
 * calls the other helpers. Its enabled flag sets only the highlight, while readiness decides the
 * text colours, whether the row can be clicked, and whether a warning line is drawn under it.
 */
package app.selrevio

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.formula.ComposeUiHelpers
import app.formula.CommonUtils
import app.sliding.ProfileSheetRow
import app.lanvitix.ItemsStatus
import app.ui3.LocalColorScheme
import app.ui3.MaterialLabel
import app.ui3.NoticeTone
import app.ui3.StyledText
import app.ui3.TextStyles

object ExtrasSheetContent {
    /**
     * The reasons are joined with spaces, and the generic text appears both when the list is empty
     * and when it holds only blank strings.
     */
    @Composable
    fun drawWarning(
        row: ProfileSheetRow
    ) {
        // Falls back to a generic message when no reasons are listed
        val reason = CommonUtils.blockingReasons(
            row.readiness,
            emptyList(),
        ).joinToString(" ").ifBlank { "Не готова к расчёту" }

        // This 7 dp bottom padding gives blocked rows their gap, because drawExtraItem drops the
        // row's own bottom padding when the row is not ready.
        ComposeUiHelpers.InfoText(
            text = reason,
            modifier = Modifier.padding(bottom = sheetPadding.dp),
            color = NoticeTone.WARNING,
        )
    }

    /**
     * Non-ready rows show a fixed dash with "не готова". Ready rows show the markup value and
     * note, and a ready row with no markup leaves this column empty.
     */
    @Composable
    fun drawStatus(
        row: ProfileSheetRow,
        enabled: Boolean,
    ) {
        val colors = LocalColorScheme.current

        if (!enabled) {
            drawLabelValue(
                label = "—",
                value = "не готова",
                color = colors.graphite,
            )
            return
        }

        val markup = row.markup ?: return
        drawLabelValue(
            label = markup.`value`,
            value = markup.note,
            color = colors.ink,
        )
    }

    /**
     * The column is right-aligned. The label takes the caller's colour, while the value line is
     * always graphite.
     */
    @Composable
    fun drawLabelValue(
        label: String,
        value: String,
        color: Color,
    ) {
        val colors = LocalColorScheme.current

        Column(
            horizontalAlignment = Alignment.End,
        ) {
            StyledText(
                text = label,
                style = TextStyles.subtitleMedium,
                color = color,
                maxLines = 1,
            )
            StyledText(
                text = value,
                style = TextStyles.subtitleSmall,
                color = colors.graphite,
                maxLines = 1,
                textAlign = TextAlign.End,
            )
        }
    }

    /**
     * The first padding sits outside the border and gives a 6 dp gap after the name, and the inner
     * padding sits between the border and the text.
     */
    @Composable
    fun drawChip(
        text: String,
    ) {
        val colors = LocalColorScheme.current

        StyledText(
            text = text,
            style = TextStyles.subtitleSmall,
            modifier = Modifier
                .padding(start = 6.dp)
                .border(1.dp, colors.line)
                .padding(horizontal = 4.dp, vertical = 1.dp),
            color = colors.graphite,
            maxLines = 1,
        )
    }

    @Composable
    fun drawExtraItem(
        row: ProfileSheetRow,
        enabled: Boolean,
        onClick: () -> Unit,
    ) {
        val system = row.system
        val colors = LocalColorScheme.current
        // Only the BLOCKED verdict counts as not ready, so every other verdict gives a clickable
        // row.
        val ready = row.readiness.verdict != ItemsStatus.BLOCKED

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = if (ready) sheetPadding.dp else 0.dp)
                .background(
                    when {
                        !ready -> colors.paper
                        enabled -> colors.accentSoft
                        else -> colors.surface2
                    }
                )
                .border(
                    width = 1.dp,
                    color = if (enabled && ready) colors.accent else colors.line,
                )
                .then(
                    if (ready) {
                        Modifier.clickable(onClick = onClick)
                    } else {
                        Modifier
                    }
                )
                .heightIn(min = sheetWidth.dp)
                .padding(horizontal = 12.dp, vertical = 11.dp),
            horizontalArrangement = Arrangement.spacedBy(11.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            MaterialLabel(
                system.type,
                system.isSystem,
                Modifier,
                enabled,
                ready,
            )

            // Readiness is passed here as enabled, so the text greys out for blocked rows and not
            // for rows that merely aren't selected.
            drawDetails(
                row = row,
                enabled = ready,
                modifier = Modifier.weight(1f),
            )

            drawStatus(
                row = row,
                enabled = ready,
            )
        }

        // Blocked rows get the reason shown below the row
        if (!ready) {
            drawWarning(
                row = row,
            )
        }
    }

    @Composable
    fun drawDetails(
        row: ProfileSheetRow,
        enabled: Boolean,
        modifier: Modifier,
    ) {
        val colors = LocalColorScheme.current
        // This colour applies only to the name, and the subtitle is always graphite.
        val color = if (enabled) colors.ink else colors.graphite

        Column(
            modifier = modifier
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                StyledText(
                    text = row.system.`name`,
                    style = TextStyles.headlineLarge,
                    color = color,
                    maxLines = 1,
                )

                // Chips follow the one-line name in the same row, one for each tag in list order.
                row.tags.forEach { drawChip(it) }
            }

            StyledText(
                text = row.subtitle,
                modifier = Modifier.padding(top = 3.dp),
                style = TextStyles.headlineSmall,
                color = colors.graphite,
                maxLines = 1,
            )
        }
    }

    /**
     * These plain floats become dp at each use: 64 is the row's minimum height and 7 the gap below
     * it.
     */
    val sheetWidth = 64f
    val sheetPadding = 7f
}
