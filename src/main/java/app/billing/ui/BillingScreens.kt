package app.billing.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import api.result.Failure
import api.result.NetworkFailure
import app.billing.model.BillingBlocks
import app.billing.model.Hidden
import app.billing.model.Hint
import app.billing.model.Pay
import app.billing.model.PaymentStep
import app.billing.model.blocksFor
import app.order.formatLocalDate
import app.platform.PlatformConstants
import app.ui.common.ErrorMessage
import app.ui.common.InfoNote
import app.ui.common.LoadingIndicator
import app.ui.common.RefreshOnResume
import app.ui.common.failureMessage
import app.ui3.AppText
import app.ui3.LabeledCard
import app.ui3.LocalAppColors
import app.ui3.PrimaryButton
import app.ui3.ScreenContentPadding
import app.ui3.SecondaryButton
import app.ui3.SectionHeader
import app.ui3.TextStyles
import app.ui3.linkText
import com.welnomex.mobile.feature.billing.data.PaymentClaimResponse
import org.koin.compose.viewmodel.koinViewModel

// The billing screens: the plan with the payment instructions, the claim history and the claim form.

/** The texts of this build's platform. */
@Composable
internal fun rememberBillingBlocks(): BillingBlocks = remember { blocksFor(PlatformConstants.platform) }

/** A failed load: no connection gets the platform's offline note, anything else its own text. */
private fun loadFailureText(failure: Failure, blocks: BillingBlocks): String =
    if (failure is NetworkFailure) blocks.offlineNote else failureMessage(failure)

@Composable
private fun BillingRow(label: String, value: String) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        AppText(label, TextStyles.body, Modifier.weight(1f), LocalAppColors.current.textSecondary)
        AppText(value, TextStyles.body)
    }
}

/**
 * The company's plan and its payment: the current plan, seats and features, an open claim, the plans by
 * period with the requisites, and "Подать заявку" for the chosen plan ([onOpenClaim] with the plan id and
 * the months); "История заявок" opens [onOpenHistory].
 */
@Composable
fun BillingScreen(
    onOpenHistory: () -> Unit,
    onOpenClaim: (Any?, Any?) -> Unit,
    viewModel: BillingViewModel = koinViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    val blocks = rememberBillingBlocks()
    // Back from the claim form, the claim just sent shows.
    RefreshOnResume { if (state.canPay && !state.isLoading) viewModel.setRefreshing(false) }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = ScreenContentPadding)) {
        InfoNote(blocks.lead, 12.dp)
        if (!state.canPay) {
            InfoNote(blocks.accessNote, 8.dp)
            blocks.hiddenNote?.let { InfoNote(it, 8.dp) }
            return@Column
        }
        val failure = state.failure
        when {
            state.isLoading -> {
                InfoNote(blocks.loadingNote, 8.dp)
                LoadingIndicator()
            }
            failure != null -> ErrorMessage(loadFailureText(failure, blocks), { viewModel.setRefreshing(true) }, 12.dp)
            else -> {
                PlanSection(state, blocks) { viewModel.setRefreshing(false) }
                OpenClaimSection(state, blocks) { viewModel.setRefreshing(false) }
                paymentScreen(state, blocks, viewModel::selectMonths, viewModel::selectPlan)
                ClaimSection(paymentStep(state), blocks, { pay, _ -> onOpenClaim(pay.planId, pay.periodMonths) })
                RequisitesSection(state, blocks)
            }
        }
        linkText("История заявок ›", onOpenHistory, Modifier.padding(top = 12.dp), LocalAppColors.current.accent)
    }
}

/** "Ваш тариф": plan, paid period, seats, what the plan includes. */
@Composable
private fun PlanSection(state: BillingUiState, blocks: BillingBlocks, onRetry: () -> Unit) {
    SectionHeader("Ваш тариф")
    val entitlements = state.entitlements
    // With no entitlements yet a dash is shown; entitlements without a plan name get their own text.
    BillingRow("Тариф", if (entitlements == null) "—" else entitlements.planName ?: "Не назначен")
    val paidUntil = state.instructions?.currentPeriodEndsAt
    BillingRow("Оплачен до", if (paidUntil == null) "—" else formatLocalDate(paidUntil))
    entitlements?.seats?.let { seats ->
        // Used 3 of 5 shows "3 / 5".
        BillingRow("Места в тарифе", seats.max?.let { "${seats.used} / $it" } ?: "${seats.used}, без ограничения")
    }
    if (state.entitlementsFailed) {
        InfoNote("Не удалось загрузить тариф и число мест для сотрудников", 6.dp)
        linkText("Повторить", onRetry, color = LocalAppColors.current.accent)
    }
    if (paidUntil == null) InfoNote(blocks.noPaymentsYetNote, 6.dp)
    if (entitlements?.inventoryReadOnly == true) InfoNote(blocks.inventoryReadOnlyNote, 6.dp)
    val features = entitlements?.features.orEmpty()
    if (features.isNotEmpty()) {
        SectionHeader("Что входит в ваш тариф")
        // Sorted by key, so the order does not depend on the map; unknown keys are shown as they are.
        for ((key, enabled) in features.entries.sortedBy { it.key }) {
            val label = when (key) {
                "INVENTORY" -> "Складской учёт"
                "FINANCE_REPORTS" -> "Финансовые отчёты"
                "STOCK_LENGTH_SUGGESTION" -> "Подбор длины хлыста"
                else -> key
            }
            BillingRow(label, if (enabled) "есть" else "нет")
        }
    }
}

/** The claim under review, when there is one; its status is read again on "Обновить статус". */
@Composable
private fun OpenClaimSection(state: BillingUiState, blocks: BillingBlocks, onRefresh: () -> Unit) {
    if (state.instructions?.openClaim == null) return
    SectionHeader("Заявка на проверке")
    val claim = state.openClaim
    if (claim == null) {
        InfoNote(state.openClaimError ?: "Подробности заявки не загрузились", 0.dp)
        InfoNote("Заявка сохранена. Обновите экран", 4.dp)
        SecondaryButton("Обновить", onRefresh, Modifier.padding(top = 8.dp))
        return
    }
    ClaimCard(claim, blocks, 0)
    SecondaryButton("Обновить статус", onRefresh)
}

@Composable
private fun ClaimCard(claim: PaymentClaimResponse, blocks: BillingBlocks, kind: Int) {
    val content = remember(claim, blocks, kind) { claimCardContent(kind, claim, blocks) }
    LabeledCard(content = content)
}

/** The step under the plans: [Pay] for the chosen plan, a [Hint] while none is chosen, [Hidden] while a claim is under review. */
internal fun paymentStep(state: BillingUiState): PaymentStep {
    if (state.instructions?.openClaim != null) return Hidden
    val plan = state.selectedPlan()
    val months = state.selectedMonths
    if (plan == null || months == null) return Hint("Выберите тариф, чтобы подать заявку на оплату")
    return Pay(plan.planId, months, formatAmount(plan.priceMinor, plan.currency))
}

/** The payment code and the wallets to transfer to. */
@Composable
private fun RequisitesSection(state: BillingUiState, blocks: BillingBlocks) {
    val instructions = state.instructions ?: return
    if (!blocks.showsRequisites) return
    SectionHeader("Реквизиты")
    BillingRow("Код оплаты", instructions.paymentCode.ifBlank { "—" })
    for (wallet in instructions.wallets) {
        LabeledCard {
            AppText(wallet.label, TextStyles.titleMedium)
            AppText(wallet.accountNumber, TextStyles.body, Modifier.padding(top = 2.dp))
            AppText(wallet.holderName, TextStyles.caption, color = LocalAppColors.current.textSecondary)
            wallet.instructions?.let { AppText(it, TextStyles.caption, Modifier.padding(top = 4.dp), LocalAppColors.current.textSecondary) }
        }
    }
}

/** The company's claims, newest first, page by page. */
@Composable
fun ClaimHistoryScreen(viewModel: ClaimHistoryViewModel = koinViewModel()) {
    val state by viewModel.stateFlow.collectAsState()
    val blocks = rememberBillingBlocks()
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = ScreenContentPadding)) {
        InfoNote(blocks.historyLead, 12.dp)
        val failure = state.failure
        when {
            !state.canPay -> InfoNote(blocks.accessNote, 8.dp)
            state.isLoading -> LoadingIndicator()
            failure != null -> ErrorMessage(loadFailureText(failure, blocks), viewModel::loadFirstPage, 12.dp)
            state.loaded && state.claims.isEmpty() -> {
                AppText(blocks.historyEmptyTitle, TextStyles.titleMedium, Modifier.padding(top = 16.dp))
                InfoNote(blocks.historyEmptyNote, 4.dp)
            }
            else -> {
                SectionHeader("Заявки · ${state.total}")
                for (claim in state.claims) ClaimCard(claim, blocks, 1)
                state.moreError?.let { ErrorMessage(it, viewModel::loadMore, 4.dp) }
                if (state.hasMore && state.moreError == null) {
                    SecondaryButton(if (state.isLoadingMore) "Загружаем…" else "Показать ещё", viewModel::loadMore, enabled = !state.isLoadingMore)
                }
            }
        }
    }
}
