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
import app.formula.OrderComposables
import app.ui3.TextStyles
import app.ui3.linkText
import com.welnomex.mobile.feature.billing.data.PaymentWallet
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
    FormulaSettingsContent(state, viewModel, blocks, onOpenHistory, onOpenClaim) { viewModel.setRefreshing(true) }
}

/**
 * The plan's content: the lead and access notes, the plan with its features, the claim and payment steps, the
 * requisites and the link to the claims' history; [onRetry] loads again after a failure.
 */
@Composable
fun FormulaSettingsContent(
    state: BillingUiState,
    viewModel: BillingViewModel,
    blocks: BillingBlocks,
    onOpenHistory: () -> Unit,
    onOpenClaim: (Any?, Any?) -> Unit,
    onRetry: () -> Unit,
) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = ScreenContentPadding)) {
        LeadNote(blocks)
        if (!state.canPay) {
            ContactOwnerNotice(blocks)
            return@Column
        }
        val failure = state.failure
        when {
            state.isLoading -> {
                InfoNote(blocks.loadingNote, 8.dp)
                LoadingIndicator()
            }
            failure != null -> LoadError(state, blocks, onRetry)
            else -> {
                PlanSection(state, blocks, { viewModel.setRefreshing(false) }, null)
                PlanFeatures(state, blocks)
                ClaimSection(state, blocks) { viewModel.setRefreshing(false) }
                paymentScreen(state, blocks, viewModel::selectMonths, viewModel::selectPlan)
                ClaimSection(paymentStep(state), blocks, { pay, _ -> onOpenClaim(pay.planId, pay.periodMonths) })
                RequisitesSection(state, blocks)
            }
        }
        HistoryCard(onOpenHistory)
    }
}

/** The billing screen's lead note. */
@Composable
fun LeadNote(blocks: BillingBlocks) = InfoNote(blocks.lead, 12.dp)

/** Why a user who may not pay sees no plans: ask the company's owner. */
@Composable
fun ContactOwnerNotice(blocks: BillingBlocks) {
    InfoNote(blocks.accessNote, 8.dp)
    blocks.hiddenNote?.let { InfoNote(it, 8.dp) }
}

/** The plan's failed load with its retry. */
@Composable
fun LoadError(state: BillingUiState, blocks: BillingBlocks, onRetry: () -> Unit) {
    val failure = state.failure ?: return
    ErrorMessage(loadFailureText(failure, blocks), onRetry, 12.dp)
}

/** The plan's link to the claims' history. */
@Composable
fun HistoryCard(onOpenHistory: () -> Unit) {
    linkText("История заявок ›", onOpenHistory, Modifier.padding(top = 12.dp), LocalAppColors.current.accent)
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
private fun RequisitesSection(state: BillingUiState, blocks: BillingBlocks = rememberBillingBlocks()) {
    val instructions = state.instructions ?: return
    if (!blocks.showsRequisites) return
    SectionHeader("Реквизиты")
    BillingRow("Код оплаты", instructions.paymentCode.ifBlank { "—" })
    for (wallet in instructions.wallets) PaymentWalletItem(wallet)
}

/** One wallet to transfer to: its name, account, holder and instructions. */
@Composable
fun PaymentWalletItem(wallet: PaymentWallet) {
    LabeledCard {
        AppText(wallet.label, TextStyles.titleMedium)
        AppText(wallet.accountNumber, TextStyles.body, Modifier.padding(top = 2.dp))
        AppText(wallet.holderName, TextStyles.caption, color = LocalAppColors.current.textSecondary)
        wallet.instructions?.let { AppText(it, TextStyles.caption, Modifier.padding(top = 4.dp), LocalAppColors.current.textSecondary) }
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
            failure != null -> HistoryLoadError(state, blocks, viewModel::loadFirstPage)
            state.loaded && state.claims.isEmpty() -> {
                AppText(blocks.historyEmptyTitle, TextStyles.titleMedium, Modifier.padding(top = 16.dp))
                InfoNote(blocks.historyEmptyNote, 4.dp)
            }
            else -> ClaimHistoryList(state, blocks, viewModel::loadMore)
        }
    }
}

/** The history's failed load with its retry. */
@Composable
fun HistoryLoadError(state: ClaimHistoryUiState, blocks: BillingBlocks, onRetry: () -> Unit) {
    val failure = state.failure ?: return
    ErrorMessage(loadFailureText(failure, blocks), onRetry, 12.dp)
}

/** The loaded claims with their count and the footer that loads more. */
@Composable
fun ClaimHistoryList(state: ClaimHistoryUiState, blocks: BillingBlocks, onLoadMore: () -> Unit) {
    SectionHeader("Заявки · ${state.total}")
    for (claim in state.claims) OrderComposables.showPaymentClaim(claim, blocks)
    OrderComposables.showListFooter(state, onLoadMore)
}
