/*
 * Compose UI for opening facade drawing PDFs in large sheet formats. LengthsContent reads the view
 * model's UI state and, when viewing is allowed and positions exist, passes the positions and the
 * per-request action map to GroupEditor. GroupEditor draws one card per position, with a row per
 * audience and a button per sheet format. Each button builds a FacadeDrawingRequest from position,
 * audience and format, reads its busy flag from the action map, and sends clicks back through
 * openFacade. audienceOption and requestSummary cast untyped maps and callbacks to these types
 * before delegating; requestSummary copies into a LinkedHashMap, keeping the source's iteration
 * order.
 */
package app.lengths

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.production.api.Audience
import app.production.api.FacadeDrawingEntry
import app.production.api.FacadeDrawingRequest
import app.production.api.SheetKind
import app.ui3.AppTypography
import app.ui3.LabeledCard
import app.ui3.LocalAppColors
import app.ui3.StyledText

/**
 * Facade drawing formats for the given positions; renders nothing unless the state allows viewing
 * and there is at least one position.
 */
@Composable
fun LengthsContent(model: OrderPrintViewModel, groups: ArrayList<FacadeDrawingEntry>, materialId: String) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // updates reach the screen only while it is visible.
    val state by model.uiState.collectAsStateWithLifecycle()
    // Nothing is drawn, not even the heading, when viewing is off or the position list is empty.
    if (!state.canView || groups.isEmpty()) return
    // Each click forwards the tapped request to the view model unchanged.
    GroupEditor(groups, state.facadeActions, state.hasFacadeAction()) { request -> model.openFacade(request) }
}

/**
 * Shared spacing: ActionButton uses it as start padding and half of it, 3dp, above and below.
 */
internal val SmallSpacing = 6.dp

/**
 * Despite its name, ActionButton uses this as the button width, so each button is 52dp wide by
 * 44dp tall.
 */
private val ItemHeight = 52.dp

private val RowHeight = 44.dp

/** "Большой формат" heading, one card per position, and a legend of the sheet formats. */
@Composable
fun GroupEditor(groups: ArrayList<FacadeDrawingEntry>, actions: Map<FacadeDrawingRequest, FacadeAction>, canViewDocuments: Boolean, onOpen: (FacadeDrawingRequest) -> Unit) {
    val theme = LocalAppColors.current
    StyledText(
        "Большой формат".uppercase(),
        style = AppTypography.sectionTitle,
        modifier = Modifier.padding(top = 8.dp, bottom = 6.dp),
        color = theme.graphite,
    )
    // Each card shows the Workshop row first, then the Customer row, and every row shares the same
    // action map and flag.
    groups.forEach { group ->
        LabeledCard(content = {
            SheetRow(group, Audience.Workshop, canViewDocuments, actions, onOpen)
            SheetRow(group, Audience.Customer, canViewDocuments, actions, onOpen)
        })
    }
    StyledText(
        "А1 — один лист для плоттера. А4 — листы для склейки",
        style = AppTypography.caption,
        color = theme.graphite,
    )
}

/**
 * Status line for the facade drawing documents: progress while one is being prepared, otherwise the
 * first failure and, if it can be retried, a retry hint.
 */
@Composable
private fun DocumentStatus(actions: LinkedHashMap<FacadeDrawingRequest, FacadeAction>) {
    val theme = LocalAppColors.current
    // Progress takes priority: while any request is Busy, the error line stays hidden even if
    // another request has failed.
    val inFlight = actions.values.any { it == FacadeAction.Busy }
    // Only the first FailedText in map iteration order is shown, which for a LinkedHashMap is the
    // earliest inserted failing request.
    val failed = actions.values.filterIsInstance<FailedText>().firstOrNull()
    when {
        inFlight ->
            StyledText(
                "Готовим документ…",
                style = AppTypography.caption,
                modifier = Modifier.padding(top = 6.dp),
                color = theme.graphite,
            )
        // With no busy request and no failure, nothing is rendered.
        failed == null -> Unit
        else -> {
            StyledText(
                failed.text,
                style = AppTypography.caption,
                modifier = Modifier.padding(top = 6.dp),
                color = theme.ink,
            )
            // The retry hint appears only for failures marked as retryable.
            if (failed.canRetry) {
                StyledText(
                    "Нажмите формат, чтобы повторить",
                    style = AppTypography.caption,
                    modifier = Modifier.padding(top = 2.dp),
                    color = theme.accent,
                )
            }
        }
    }
}

/**
 * Fixed-size bordered format button: shows an ellipsis instead of the label while busy, accepts
 * clicks only when selected is true and dims its text otherwise, and sets accessibilityLabel as
 * the content description read by screen readers.
 */
@Composable
private fun ActionButton(label: String, accessibilityLabel: String, busy: Boolean, selected: Boolean, onClick: () -> Unit) {
    val theme = LocalAppColors.current
    Box(
        Modifier.padding(start = SmallSpacing, top = SmallSpacing / 2, bottom = SmallSpacing / 2).width(ItemHeight).height(RowHeight)
            .border(1.dp, theme.line, RectangleShape)
            .clickable(enabled = selected, role = Role.Button, onClick = onClick)
            .semantics { contentDescription = accessibilityLabel },
        contentAlignment = Alignment.Center,
    ) { StyledText(if (busy) "…" else label, style = AppTypography.button, color = if (selected) theme.ink else theme.graphite) }
}

/** One row per audience: its label, then a button for every sheet format. */
@Composable
private fun SheetRow(
    entry: FacadeDrawingEntry,
    audience: Audience,
    enabled: Boolean,
    actions: Map<FacadeDrawingRequest, FacadeAction>,
    onFacade: (FacadeDrawingRequest) -> Unit,
) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the audience label all the width left after the fixed-size buttons.
        StyledText(audienceLabel(audience), style = AppTypography.title, modifier = Modifier.weight(1f), color = LocalAppColors.current.ink)
        // Buttons follow SheetKind declaration order; both when expressions lack an else, so a new
        // SheetKind needs a label and a description here before this compiles.
        SheetKind.entries.forEach { kind ->
            val label = when (kind) {
                SheetKind.A1 -> "А1"
                SheetKind.A4 -> "А4"
            }
            val description = when (kind) {
                SheetKind.A1 -> "Один лист А1 — для плоттера"
                SheetKind.A4 -> "Листы А4 для склейки"
            }
            // The same position, audience and format triple is used for the busy lookup and for
            // the click, so the ellipsis and the click refer to one key. For example, position 3,
            // workshop, A4 gives the label "Открыть PDF: чертёж фасада, поз. 3, для цеха, Листы А4
            // для склейки".
            ActionButton(
                label,
                "Открыть PDF: чертёж фасада, поз. ${entry.positionNumber}, ${audienceLabel(audience)}, $description",
                actions[FacadeDrawingRequest(entry, audience, kind)] == FacadeAction.Busy,
                !enabled,
            ) { onFacade(FacadeDrawingRequest(entry, audience, kind)) }
        }
    }
}

/**
 * Used both as the row title and inside each button's accessibility label; exhaustive over
 * Audience.
 */
internal fun audienceLabel(audience: Audience) = when (audience) {
    Audience.Workshop -> "для цеха"
    Audience.Customer -> "для клиента"
}

/** One audience's row of a facade drawing card (NotificationCardContent variant 1): [SheetRow]. */
@Suppress("UNCHECKED_CAST")
@Composable
fun audienceOption(entry: FacadeDrawingEntry, audience: Audience, enabled: Boolean, selections: Map<*, *>, onToggle: Function1<*, *>) =
    SheetRow(entry, audience, enabled, selections as Map<FacadeDrawingRequest, FacadeAction>, onToggle as (FacadeDrawingRequest) -> Unit)

/** The progress or failure line of a facade drawing card (NotificationCardContent variant 1): [DocumentStatus]. */
@Suppress("UNCHECKED_CAST")
@Composable
fun requestSummary(actions: Map<*, *>) = DocumentStatus(LinkedHashMap(actions as Map<FacadeDrawingRequest, FacadeAction>))
