/*
 * Compose pieces for order screens: a striped item list with a fix-or-confirm step, a
 * minus/field/plus quantity stepper, an owner-only order report, and a bottom-sheet editor for one
 * service's quantity. Stepper text goes through parseAmount and formatClampedAmount, which accept
 * a comma as the decimal mark and keep values between 0 and Int.MAX_VALUE. renderServiceItem opens
 * the editor for an indexed service and passes saves to ServicesCallbacks.updateQuantity. It
 * closes only after a requested save leaves the section editable with no error.
 */
package app.orders.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import app.order.StateView
import app.ui3.ActionSheet
import app.ui3.Dimens
import app.ui3.LocalAppColors
import app.ui3.PrimaryButton
import app.ui3.ScreenTitle
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.tonalButton
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.orders.data.OrderService
import ui.amountField
import ui.compactButton

@Composable
fun renderItems(list: ArrayList<String>) {
    for (s in list) {
        // The IntrinsicSize.Min height bounds the row to its tallest child, so the stripe's
        // fillMaxHeight stretches only as tall as the item text.
        Row(
            Modifier.fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(vertical = 6.dp)
        ) {
            // Accent stripe to the left of each item
            Box(
                Modifier.width(3.dp)
                    .fillMaxHeight()
                    .background(LocalAppColors.current.accent)
            )
            StyledText(s, TextStyles.bodyLarge, modifier = Modifier.padding(start = 10.dp))
        }
    }
}

@Composable
fun renderConfirmation(
    list: ArrayList<String>,
    confirm: () -> Unit,
    fix: () -> Unit
) {
    StyledText(
        "Проверьте перед сохранением",
        TextStyles.hint,
        modifier = Modifier.padding(top = 12.dp),
        color = LocalAppColors.current.textSecondary
    )
    renderItems(list)
    Spacer(Modifier.height(10.dp))
    // The primary button goes back for editing; the tonal one confirms, so the two callbacks must
    // not be swapped.
    PrimaryButton("Исправить", { fix() })
    tonalButton("Подтвердить и сохранить", { confirm() })
}

@Composable
fun renderQuantityStepper(
    label: String,
    enabled: Boolean,
    onChange: (String) -> Unit
) {
    Row {
        // Steps are computed from the current label, not from a stored number. Tracing "2,5" gives
        // 2.5 - 1 = "1.5", "0" gives "0.0", and "abc" with + gives "1.0".
        compactButton(
            "−",
            { if (enabled) onChange(formatClampedAmount(label, -1.0)) },
            Modifier.widthIn(min = 44.dp)
        )
        // Typed text is passed through raw and unparsed. When disabled, edits and steps are
        // dropped while the controls stay visible.
        amountField(
            value = label,
            onValueChange = { if (enabled) onChange(it) },
            label = "Количество",
            keyboardType = KeyboardType.Decimal,
            modifier = Modifier.weight(1f)
        )
        compactButton(
            "+",
            { if (enabled) onChange(formatClampedAmount(label, 1.0)) },
            Modifier.widthIn(min = 44.dp)
        )
    }
}

@Composable
fun renderOrderReport(
    caption: String,
    text: String?,
    model: OrderViewModel,
    onOrderClick: (String) -> Unit
) {
    val uiState by model.members.collectAsState()
    val currency by model.currency.collectAsState()
    Column(
        Modifier.fillMaxSize()
            .background(LocalAppColors.current.background)
            .padding(horizontal = Dimens.defaultPadding.dp)
            .padding(bottom = 24.dp)
    ) {
        ScreenTitle(caption)
        // Users who are not company owners see only a notice, so no orders or retry are shown to
        // them.
        if (!model.isCompanyOwner) {
            StyledText("Этот отчёт доступен владельцу компании", TextStyles.headlineMini)
        } else {
            StateView(
                state = uiState,
                emptyTitle = text ?: "Заказов нет",
                onRetry = model::load,
            ) { orders ->
                orders.forEach { item -> OrderItemRow(item, currency) { onOrderClick(item.id) } }
            }
        }
    }
}

@Composable
fun renderServiceEditor(service: OrderService, meta: CurrencyMeta, editable: Boolean, text: String?, onSave: (Double) -> Unit, onDismiss: () -> Unit) {
    // Quantity being typed, seeded from the service's current quantity
    val input = remember(service) { mutableStateOf(service.computedQuantity?.toString()?.removeSuffix(".0") ?: "") }
    // This flag is not keyed, so it survives a change of service; the form receives it as its
    // invalid state.
    val confirmVisible = remember { mutableStateOf(false) }
    ActionSheet("Количество услуги", null, onDismiss) {
        ServiceQuantityForm(service, editable, input, text, onSave, meta, confirmVisible)
    }
}

/** The quantity form of one service: its body is [OrderQuantityEditorContent]. */
@Composable
fun ServiceQuantityForm(
    service: OrderService,
    editable: Boolean,
    input: MutableState<String>,
    text: String?,
    onSave: (Double) -> Unit,
    meta: CurrencyMeta,
    invalid: MutableState<Boolean>,
) = (OrderQuantityEditorContent(service, editable, input, text, onSave, meta, invalid) as @Composable () -> Unit)()

@Composable
fun renderServiceItem(
    pair: Pair<Int, OrderService>?,
    meta: CurrencyMeta,
    state: ServicesSectionState,
    handlers: ServicesCallbacks,
    onClose: () -> Unit
) {
    // A null pair draws nothing.
    pair ?: return
    val index = pair.first
    val service = pair.second
    // Set once a save has been requested from the editor
    val saveRequested = remember(pair) { mutableStateOf(false) }
    // The effect reruns whenever a save is requested or the edit flag or error changes. The sheet
    // therefore closes once updateQuantity leaves the section editable with a null error, and
    // stays open otherwise.
    LaunchedEffect(saveRequested.value, state.mayEdit, state.error) {
        if (saveRequested.value && state.mayEdit && state.error == null) onClose()
    }
    renderServiceEditor(
        service = service,
        meta = meta,
        editable = state.mayEdit,
        text = if (saveRequested.value) state.error else null,
        onSave = {
            saveRequested.value = true
            handlers.updateQuantity(index, service, it)
        },
        onDismiss = { if (state.mayEdit) onClose() }
    )
}

fun parseAmount(raw: String): Double? {
    // "1,5" gives 1.5, while "-2", "NaN", "Infinity" and values above Int.MAX_VALUE give null.
    return raw.replace(',', '.').trim().toDoubleOrNull()?.takeIf { it.isFinite() && it >= 0.0 && it <= Int.MAX_VALUE.toDouble() }
}

fun formatClampedAmount(raw: String, delta: Double): String {
    // Unparseable input counts as 0. The sum is clamped, so the result is never negative and
    // always ends in a decimal part, such as "4.0".
    val value = (parseAmount(raw) ?: 0.0) + delta
    return value.coerceIn(0.0, Int.MAX_VALUE.toDouble()).toString()
}
