/*
 * Draws each line of a claim card in list order: a label and value row whose value colour follows
 * its status, or a caption note that spans the full width.
 */
package app.billing.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.formula.LabelValueRow
import app.ui3.AppText
import app.ui3.LocalAppColors
import app.ui3.TextStyles

// The lines of a claim card (moved unchanged out of app/formula/StockUiKt.kt).

/** A note under the rows of a card. */
@Composable
internal fun NoteText(text: String, modifier: Modifier?) =
    AppText(text, TextStyles.caption, (modifier ?: Modifier).fillMaxWidth().padding(top = 6.dp), LocalAppColors.current.textSecondary)

@Composable
fun ClaimLines(lines: ArrayList<ClaimLine>) {
    for (line in lines) {
        when (line) {
            is ClaimLine.Field -> {
                val colors = LocalAppColors.current
                // A null status or CONFIRMED gives the primary text colour, REJECTED and
                // AUTO_REVOKED the error colour, and any other status string the secondary colour.
                val color = when (line.status) {
                    null, "CONFIRMED" -> colors.textPrimary
                    "REJECTED", "AUTO_REVOKED" -> colors.error
                    else -> colors.textSecondary
                }
                LabelValueRow(line.label, line.value, valueColor = color)
            }
            is ClaimLine.Note -> NoteText(line.text, null)
        }
    }
}
