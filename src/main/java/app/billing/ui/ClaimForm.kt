/*
 * Edits, checks and sends the claim form held in PlanDetailsViewModel's state, and draws the form
 * from that state. The setters here copy the state with one field changed, and the amount and
 * channel setters also clear their error, so fixing a field hides its message. submit either
 * writes back the field errors or marks the form submitting and launches the send on the view
 * model's scope. PlanDetailsRoute renders whatever state results and calls onDone once submitted
 * turns true.
 */
package app.billing.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import api.result.runSuspendCatching
import app.actions.ApplyEntryAction
import app.ui.common.ErrorMessage
import app.ui.common.InfoNote
import app.ui.common.LoadingIndicator
import app.ui.common.failureMessage
import app.ui3.AppText
import app.ui3.BadgedButton
import app.ui3.LocalAppColors
import app.ui3.PrimaryButton
import app.ui3.ScreenContentPadding
import app.ui3.TextStyles
import app.ui3.labelledTextField
import com.welnomex.mobile.feature.billing.data.SubmitPaymentClaimPayload
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The claim form of a plan: what to transfer, from where, who paid; the claim goes out with
// ApplyEntryAction.submitPaymentClaim and its answer through ClaimFormUpdate.

fun PlanDetailsViewModel.setAmount(value: String) = state.update { it.copy(amount = value, amountError = null) }

fun PlanDetailsViewModel.setTransactionRef(value: String) = state.update { it.copy(transactionRef = value) }

fun PlanDetailsViewModel.setPromoCode(value: String) = state.update { it.copy(promoCode = value) }

fun PlanDetailsViewModel.setChannel(value: String) = state.update { it.copy(channel = value, channelError = null) }

/** The typed amount in minor units ("1 200,50" gives 120050); null when it is not an amount. */
internal fun parseAmountMinor(text: String): Long? {
    // Drops every whitespace character and accepts a comma as the decimal point, so "1 200,50"
    // becomes "1200.50".
    val plain = text.filterNot { it.isWhitespace() }.replace(',', '.')
    val amount = plain.toBigDecimalOrNull() ?: return null
    // More than two decimals is rejected rather than rounded: "12.345" has scale 3 and gives null,
    // while "5" has scale 0 and gives 500.
    if (amount.scale() > 2) return null
    // A negative text such as "-3" still parses, to -300; submit turns any amount of zero or less
    // into an amount error.
    return amount.movePointRight(2).toLong()
}

/** Checks the form and sends the claim; the form then ends submitted, or shows what is wrong. */
fun PlanDetailsViewModel.submit() {
    val form = state.value
    val plan = form.plan
    // Returns silently while a send is running, so a second tap cannot send the claim twice. It
    // also returns when submission is not allowed, while the plan is loading or when there is no
    // plan.
    if (form.isSubmitting || !form.submissionAllowed || form.isLoading || plan == null) return
    val amountMinor = parseAmountMinor(form.amount)
    // All three checks run together and the old send failure is cleared, so one tap shows every
    // problem at once.
    val checked = form.copy(
        amountError = if (amountMinor == null || amountMinor <= 0) "Укажите сумму перевода" else null,
        payerError = if (form.payerReference.isBlank()) "Укажите, кто платил" else null,
        channelError = if (form.channel == null) "Выберите, откуда перевод" else null,
        failure = null,
    )
    val channel = checked.channel
    // Any error stops here: the checked copy is stored so the messages appear under their fields,
    // and nothing is sent.
    if (amountMinor == null || checked.amountError != null || checked.payerError != null || channel == null) {
        state.value = checked
        return
    }
    // Setting isSubmitting before the launch disables the button and shows its spinner, and it
    // makes the guard above reject repeats.
    state.value = checked.copy(isSubmitting = true)
    // Takes the plan id and months from the view model's planId and initialMonths. Blank transfer
    // numbers and promo codes are sent as null, not as empty strings.
    val payload = SubmitPaymentClaimPayload(
        planId, initialMonths, amountMinor, plan.currency, channel, form.payerReference.trim(),
        form.transactionRef.trim().ifEmpty { null }, form.promoCode.trim().ifEmpty { null },
    )
    scope.launch {
        // The call's success and its failure both go to ClaimFormUpdate with this view model; only
        // the first argument differs between them.
        runSuspendCatching { ApplyEntryAction.submitPaymentClaim(api, form.receipt, payload) }.fold(
            onSuccess = { ClaimFormUpdate(2, this@submit).invoke(it) },
            onFailure = { ClaimFormUpdate(3, this@submit).invoke(it) },
        )
    }
}

/** The claim form of the plan the view model was made for; [onDone] once the claim is sent. */
@Composable
fun PlanDetailsRoute(viewModel: PlanDetailsViewModel, onDone: () -> Unit) {
    val form by viewModel.stateFlow.collectAsState()
    // Keyed on submitted, so the effect reruns only when the flag changes, and onDone is called
    // only when it is true.
    LaunchedEffect(form.submitted) { if (form.submitted) onDone() }
    val colors = LocalAppColors.current
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = ScreenContentPadding)) {
        val loadFailure = form.loadFailure
        // Loading is checked before the load failure, so a reload hides the old error. The error's
        // retry calls refresh.
        when {
            form.isLoading -> LoadingIndicator()
            loadFailure != null -> ErrorMessage(failureMessage(loadFailure), viewModel::refresh, 12.dp)
            else -> {
                form.line?.let { AppText(it, TextStyles.titleMedium, Modifier.padding(top = 12.dp)) }
                form.rateNote?.let { InfoNote(it, 4.dp) }
                // Returning from the column here skips the fields and the button, so no claim can
                // be sent when nothing is due.
                if (form.nothingToPay) {
                    InfoNote("Платить нечего: промокод или остаток покрывают тариф", 8.dp)
                    return@Column
                }
                showPaymentFields(form, viewModel)
                form.failure?.let { ErrorMessage(failureMessage(it), null, 8.dp) }
                // The button below is still drawn but disabled, and this note says why.
                if (!form.submissionAllowed) InfoNote("Заявку на оплату отсюда не подать", 8.dp)
                PrimaryButton(
                    "Отправить заявку",
                    viewModel::submit,
                    Modifier.padding(top = 12.dp),
                    enabled = form.submissionAllowed && !form.isSubmitting,
                    loading = form.isSubmitting,
                )
            }
        }
    }
}

/** The claim's payment fields: the amount, where it came from, who paid, the transfer number and the promo code. */
@Composable
fun showPaymentFields(form: ClaimFormUiState, viewModel: PlanDetailsViewModel) {
    val colors = LocalAppColors.current
    labelledTextField(form.amount, viewModel::setAmount, "Сумма перевода", KeyboardType.Decimal)
    // The error texts are set only by submit and shown under the field they belong to.
    form.amountError?.let { AppText(it, TextStyles.helper, color = colors.error) }
    AppText("Откуда перевод", TextStyles.caption, Modifier.padding(top = 12.dp), colors.textSecondary)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Draws one button per wallet, marked when its channel is the chosen one; a tap chooses
        // that channel and clears the channel error.
        for (wallet in form.wallets) BadgedButton(wallet.label, form.channel == wallet.channel, { viewModel.setChannel(wallet.channel) })
    }
    form.channelError?.let { AppText(it, TextStyles.helper, color = colors.error) }
    labelledTextField(form.payerReference, { app.orders.ui.ActionDispatcher(1, viewModel, PlanDetailsViewModel::class.java, "setPayerReference", "setPayerReference(Ljava/lang/String;)V", 0, 0)(it) }, "Кто платил (ФИО или компания)")
    form.payerError?.let { AppText(it, TextStyles.helper, color = colors.error) }
    labelledTextField(form.transactionRef, viewModel::setTransactionRef, "Номер перевода, если есть")
    labelledTextField(form.promoCode, viewModel::setPromoCode, "Промокод, если есть")
}
