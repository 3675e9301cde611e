/*
 * Draws the billing screen's plan and claim parts from one BillingUiState. PlanSection shows the
 * plan name, the paid-until date and the seats row. Under them go a retry note and button when
 * entitlements failed to load, and a note when no period end is known. ClaimSection shows the open
 * claim's card, or a failure note with a refresh button when its details are missing. PlanFeatures
 * lists the plan's feature flags in key order. The composables keep no state of their own and
 * change nothing: reloading is left to the onRetry, onRefresh and onOpenTeam callbacks the caller
 * passes in.
 */
package app.billing.ui

import androidx.compose.runtime.Composable
import app.billing.model.BillingTexts
import app.billing.ui.BillingUiState
import app.billing.ui.ClaimSummary
import app.formula.LabelValueRow
import app.order.formatLocalDate as formatDate
import app.ui3.AppButton
import app.ui3.AppCard
import app.ui3.InfoRow
import app.ui3.InfoRows
import app.ui3.LocalAppColors
import app.ui3.SectionHeader
import com.welnomex.mobile.feature.billing.data.PaymentClaimResponse

// The plan, its seats and features, and the claim under review (moved unchanged out of
// app/formula/StockUiKt.kt).

@Composable
fun PlanSection(
    state: BillingUiState,
    texts: BillingTexts,
    onRetry: () -> Unit,
    onOpenTeam: (() -> Unit)?,
) {
    val instructions = state.instructions
    // Read once here for the closing note; the date row below reads the same field again through
    // formatDate.
    val paidUntil = instructions?.currentPeriodEndsAt
    SectionHeader("\u0412\u0430\u0448 \u0442\u0430\u0440\u0438\u0444")
    val entitlements = state.entitlements
    // Three cases: with no entitlements the name is one fixed text, with entitlements but no
    // planName it is another, and otherwise it is the plan's own name.
    val planName = if (entitlements == null) {
        "\u2014"
    } else {
        entitlements.planName ?: "\u041d\u0435 \u043d\u0430\u0437\u043d\u0430\u0447\u0435\u043d"
    }
    InfoRows(
        listOf(
            InfoRow(label = "\u0422\u0430\u0440\u0438\u0444", value = planName),
            InfoRow(
                label = "\u041e\u043f\u043b\u0430\u0447\u0435\u043d \u0434\u043e",
                value = formatDate(instructions?.currentPeriodEndsAt),
                note = null,
            ),
        ),
    )
    // SeatsRow draws nothing at all when entitlements or their seats are absent.
    SeatsRow(state, onOpenTeam)
    // This flag is checked on its own, so the failure note and retry button can show beside
    // whatever entitlements the state still holds.
    if (state.entitlementsFailed) {
        NoteText(
            "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c \u0442\u0430\u0440\u0438\u0444 \u0438 \u0447\u0438\u0441\u043b\u043e \u043c\u0435\u0441\u0442 \u0434\u043b\u044f \u0441\u043e\u0442\u0440\u0443\u0434\u043d\u0438\u043a\u043e\u0432",
            null,
        )
        AppButton("\u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u044c", onRetry)
    }
    // This note also shows when instructions themselves are null, not only when the period end is
    // missing.
    if (paidUntil == null) {
        NoteText(texts.noPaymentsYetNote, null)
    }
}

@Composable
fun ClaimCard(response: PaymentClaimResponse, texts: BillingTexts) {
    AppCard {
        ClaimSummary(response, texts)
    }
}

@Composable
fun ClaimSection(state: BillingUiState, texts: BillingTexts, onRefresh: () -> Unit) {
    // Раздел показывается, только когда есть заявка.
    if (state.instructions?.openClaim == null) return

    SectionHeader("\u0417\u0430\u044f\u0432\u043a\u0430 \u043d\u0430 \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0435")
    val claim = state.openClaim
    // Details that did not load show the state's error text, or a fixed fallback when there is
    // none, and then the refresh button.
    if (claim == null) {
        NoteText(
            state.openClaimError
                ?: "\u041f\u043e\u0434\u0440\u043e\u0431\u043d\u043e\u0441\u0442\u0438 \u0437\u0430\u044f\u0432\u043a\u0438 \u043d\u0435 \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u043b\u0438\u0441\u044c",
            null,
        )
        NoteText(
            "\u0417\u0430\u044f\u0432\u043a\u0430 \u0441\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u0430. \u041e\u0431\u043d\u043e\u0432\u0438\u0442\u0435 \u044d\u043a\u0440\u0430\u043d",
            null,
        )
        AppButton("\u041e\u0431\u043d\u043e\u0432\u0438\u0442\u044c", onRefresh)
        // Returning here keeps the card and its status button from drawing without claim details.
        return
    }
    ClaimCard(claim, texts)
    AppButton("\u041e\u0431\u043d\u043e\u0432\u0438\u0442\u044c \u0441\u0442\u0430\u0442\u0443\u0441", onRefresh)
}

@Composable
fun PlanFeatures(state: BillingUiState, texts: BillingTexts) {
    val entitlements = state.entitlements
    // Missing entitlements and an empty feature map are treated alike: nothing is drawn, not even
    // the header or the read-only note.
    val features = entitlements?.features ?: emptyMap()
    if (features.isEmpty()) return

    SectionHeader("\u0427\u0442\u043e \u0432\u0445\u043e\u0434\u0438\u0442 \u0432 \u0432\u0430\u0448 \u0442\u0430\u0440\u0438\u0444")
    val planName = entitlements?.planName
    if (planName != null) {
        NoteText(planName + " \u2014 \u0432\u0430\u0448 \u0442\u0430\u0440\u0438\u0444", null)
    }
    // Sorting by key gives a stable order whatever the map's own order, for example
    // FINANCE_REPORTS, then INVENTORY, then STOCK_LENGTH_SUGGESTION.
    for ((key, enabled) in features.entries.sortedWith(compareBy { it.key })) {
        val label = when (key) {
            "INVENTORY" -> "\u0421\u043a\u043b\u0430\u0434\u0441\u043a\u043e\u0439 \u0443\u0447\u0451\u0442"
            "FINANCE_REPORTS" -> "\u0424\u0438\u043d\u0430\u043d\u0441\u043e\u0432\u044b\u0435 \u043e\u0442\u0447\u0451\u0442\u044b"
            "STOCK_LENGTH_SUGGESTION" -> "\u041f\u043e\u0434\u0431\u043e\u0440 \u0434\u043b\u0438\u043d\u044b \u0445\u043b\u044b\u0441\u0442\u0430"
            else -> key
        }
        val valueText = if (enabled) "\u0435\u0441\u0442\u044c" else "\u043d\u0435\u0442"
        val colors = LocalAppColors.current
        // Enabled features use the primary text colour and disabled ones the secondary colour.
        val color = if (enabled) colors.textPrimary else colors.textSecondary
        LabelValueRow(label, valueText, valueColor = color)
    }
    if (entitlements?.inventoryReadOnly == true) {
        NoteText(texts.inventoryReadOnlyNote, null)
    }
}

@Composable
fun SeatsRow(state: BillingUiState, onOpenTeam: (() -> Unit)?) {
    // The elvis return leaves the row out when entitlements or seats are null.
    val seats = state.entitlements?.seats ?: return
    // With a maximum of 5 and 3 used the text is "3 / 5"; with no maximum it is the used count
    // followed by a fixed text.
    val text = seats.max?.let { "${seats.used} / $it" }
        ?: "${seats.used}, \u0431\u0435\u0437 \u043e\u0433\u0440\u0430\u043d\u0438\u0447\u0435\u043d\u0438\u044f"
    LabelValueRow("\u041c\u0435\u0441\u0442\u0430 \u0432 \u0442\u0430\u0440\u0438\u0444\u0435", text)
    // The team button shows only when the caller passes a handler.
    if (onOpenTeam != null) {
        AppButton("\u041a\u043e\u043c\u0430\u043d\u0434\u0430 \u203a", onOpenTeam)
    }
}
