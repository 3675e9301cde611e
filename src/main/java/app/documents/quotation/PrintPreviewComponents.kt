/*
 * Draws the modal sheet where the user picks the page orientation for a quotation PDF. PrintSheet
 * reads the owner's printSheetState and shows the sheet only while it is Choosing or Building.
 * Inside, it puts one card per PdfOrientation entry in a row and then an error block. Each card's
 * state comes from the sheet state. Taps go back to the owner through onPrintOptionSelected,
 * dismissPrint and retryPrint, and the owner changes the state that this code redraws from.
 */
package app.documents.quotation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.remote2.PdfOrientation
import app.ui3.LocalColorScheme
import app.ui3.ModalSheet
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.linkText

/** Print option card height. */
private const val CARD_HEIGHT = 132f

/** Gap between the option cards. */
private const val CARD_SPACING = 12f

/** Short side of the page glyph. */
private const val ICON_SIZE = 30f

/** Long side of the page glyph. */
private const val LARGE_ICON_SIZE = 42f

/**
 * The orientation choice sheet, shown while the owner's print state is
 * choosing or building.
 */
@Composable
fun PrintSheet(owner: QuotationViewModel) {
    // collectAsState redraws the sheet on each state change, so a move to Hidden removes it
    // through the early return below.
    val state by owner.printSheetState.collectAsState()
    if (state !is PrintSheetState.Choosing && state !is PrintSheetState.Building) return

    ModalSheet(
        title = "Выберите лист",
        onDismiss = owner::dismissPrint,
    ) {
        // The error block is laid out under the cards, inside the same sheet.
        PrintOptionRow(state, owner)
        PrintErrorBlock(state, owner)
    }
}

/** Both orientation cards, plus a hint when landscape needs a reissue. */
@Composable
internal fun PrintOptionRow(state: PrintSheetState, owner: QuotationViewModel) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(CARD_SPACING.dp),
    ) {
        // Gives one card per enum entry, in declaration order; the weight(1f) on each card splits
        // the row width equally between them.
        for (orientation in PdfOrientation.entries) {
            // Example: in Choosing with landscape NEEDS_REISSUE, PORTRAIT is ACTIVE and LANDSCAPE
            // is DISABLED; in Building with orientation LANDSCAPE, LANDSCAPE is BUILDING and
            // PORTRAIT is DISABLED. The Hidden branch keeps the when exhaustive, since PrintSheet
            // returns before Hidden gets here.
            val cardState = when (state) {
                is PrintSheetState.Choosing ->
                    if (orientation != PdfOrientation.PORTRAIT &&
                        state.landscape != LandscapeAvailability.AVAILABLE
                    ) {
                        CardState.DISABLED
                    } else {
                        CardState.ACTIVE
                    }
                is PrintSheetState.Building ->
                    if (state.orientation == orientation) CardState.BUILDING else CardState.DISABLED
                is PrintSheetState.Hidden -> CardState.DISABLED
            }
            // The lambda captures this pass's orientation; the card only calls it when it is
            // ACTIVE.
            PrintOptionCard(
                orientation,
                cardState,
                { owner.onPrintOptionSelected(orientation) },
                Modifier.weight(1f),
            )
        }
    }

    // Landscape availability can come from either visible state; for Hidden it is null and no hint
    // shows.
    val landscape = (state as? PrintSheetState.Choosing)?.landscape
        ?: (state as? PrintSheetState.Building)?.landscape
    // Only NEEDS_REISSUE adds the hint; any other availability leaves it out, even when the
    // landscape card is disabled.
    val hint = if (landscape == LandscapeAvailability.NEEDS_REISSUE) {
        "Перевыпустите КП, чтобы напечатать альбомным"
    } else {
        null
    }
    if (hint != null) {
        StyledText(
            text = hint,
            style = TextStyles.headlineSmall,
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            color = LocalColorScheme.current.graphite,
        )
    }
}

/** Print failure message; retryable errors get a retry link. */
@Composable
internal fun PrintErrorBlock(state: PrintSheetState, owner: QuotationViewModel) {
    // Errors show only while choosing; once Building starts, any error in the state is not drawn.
    val error = (state as? PrintSheetState.Choosing)?.error ?: return
    StyledText(
        text = error.text,
        style = TextStyles.headlineSmall,
        modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
        color = LocalColorScheme.current.error,
    )
    // The retry link is shown only for errors flagged as retryable.
    if (error.retry) {
        linkText("Повторить", owner::retryPrint)
    }
}

/** Outlined page glyph, upright for portrait and sideways for landscape. */
@Composable
private fun PageGlyph(orientation: PdfOrientation, color: Color) {
    // Portrait is 30 dp wide by 42 dp tall, and landscape swaps the two sides, giving 42 by 30.
    val (width, height) = when (orientation) {
        PdfOrientation.PORTRAIT -> ICON_SIZE.dp to LARGE_ICON_SIZE.dp
        PdfOrientation.LANDSCAPE -> LARGE_ICON_SIZE.dp to ICON_SIZE.dp
    }
    Box(
        Modifier
            .size(width, height)
            .border(1.dp, color, RectangleShape),
    )
}

/**
 * A print-orientation card for A4 portrait or landscape; only an
 * [CardState.ACTIVE] card is clickable.
 */
@Composable
private fun PrintOptionCard(
    orientation: PdfOrientation,
    state: CardState,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val colors = LocalColorScheme.current
    // remember keeps one interaction source across recompositions, so the pressed state survives
    // redraws; the default indication is off, and press feedback comes from the highlight colours
    // instead.
    val interaction = remember { MutableInteractionSource() }
    val pressed by interaction.collectIsPressedAsState()
    // A card is highlighted while it is pressed and for the whole time it is building.
    val highlighted = pressed || state == CardState.BUILDING
    // Disabled cards draw the glyph and label in graphite; active and building cards use ink.
    val contentColor = if (state == CardState.DISABLED) colors.graphite else colors.ink
    // The clickable is enabled only for ACTIVE, so a building card cannot start a second build.
    Column(
        modifier
            .height(CARD_HEIGHT.dp)
            .background(if (highlighted) colors.accentSoft else colors.paper, RectangleShape)
            .border(1.dp, if (highlighted) colors.accent else colors.line, RectangleShape)
            .clickable(
                interactionSource = interaction,
                indication = null,
                enabled = state == CardState.ACTIVE,
                role = Role.Button,
                onClick = onClick,
            )
            .semantics { contentDescription = orientation.name },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        PageGlyph(orientation, contentColor)
        // A building card swaps its orientation label for the progress text.
        StyledText(
            text = if (state == CardState.BUILDING) {
                "Собираем PDF…"
            } else {
                when (orientation) {
                    PdfOrientation.PORTRAIT -> "\u04104 книжная"
                    PdfOrientation.LANDSCAPE -> "\u04104 альбомная"
                }
            },
            style = TextStyles.headlineLarge,
            modifier = Modifier.padding(top = 10.dp),
            color = contentColor,
        )
    }
}
