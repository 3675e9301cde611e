/*
 * Draws the customers list, the customer card and the customer edit form from the state flows of
 * their view models. The list collects uiState and the search text, then shows exactly one of an
 * error, a loading indicator, an empty note or one CustomerRow per item. The card reloads on
 * resume and shows contacts, with call and message links when the phone normalizes. Its actions
 * and ArchiveButton both read saveStateFlow. The edit form sends each field through a FieldUpdater
 * keyed by field name and calls onDone once the state reports saved.
 */
package app.customers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.order.ActionGuard
import app.listing.ListRowStyle
import app.order.formatPhoneNumber
import app.phone.normalizePhoneNumber
import app.ui.common.ErrorMessage
import app.ui.common.InfoNote
import app.ui.common.LoadingIndicator
import app.ui.common.RefreshOnResume
import app.ui.common.failureMessage
import app.ui3.AlertStyle
import app.ui3.AppText
import app.ui3.ConfirmDialog
import app.ui3.LocalAppColors
import app.ui3.PrimaryButton
import app.ui3.ScreenContentPadding
import app.ui3.SecondaryButton
import app.ui3.SectionHeader
import app.ui3.TextStyles
import app.regex.ResultMapper
import app.ui3.labelledTextField
import app.ui3.linkText
import com.welnomex.mobile.feature.customers.data.CustomerDetail
import com.welnomex.mobile.feature.customers.data.CustomerListItem
import org.koin.compose.viewmodel.koinViewModel

// The customers list, the customer card and its edit form.

/** Calls and messages from the customer rows and the card go out through the phone's own apps. */
@Composable
private fun rememberContactLauncher(): ActionGuard {
    val uriHandler = LocalUriHandler.current
    // Keyed on uriHandler, so the same ActionGuard instance survives recompositions. That keeps
    // the changedInstance checks in CustomerRowContent false, so its remembered call and write
    // actions are reused.
    return remember(uriHandler) { ActionGuard(true, ResultMapper(16, uriHandler)) }
}

/**
 * The customers list: search, the active customers or the archive, "+ Новый клиент" ([onAddCustomer]).
 * A row opens the customer ([onOpen]; without it the row picks him), "Выбрать" hands him to a new order
 * ([onPick] with id and name), the calculations count opens his calculations ([onOpenCalculations]).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CustomersScreen(
    onOpenCalculations: (Any?, Any?) -> Unit,
    onPick: (Any?, Any?) -> Unit,
    onAddCustomer: () -> Unit,
    onOpen: ((Any?) -> Unit)?,
    viewModel: CustomersViewModel = koinViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    // This is the raw search text; the list reloads only after the view model's 300 ms debounce.
    val query by viewModel.searchQueryState.collectAsState()
    val launcher = rememberContactLauncher()
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = ScreenContentPadding)) {
        FlowRow(Modifier.fillMaxWidth().padding(top = 8.dp)) {
            // Passing 0 as the changed bits makes CustomersHeader test the scope itself.
            // state.archived drives its label, so the toggle reads "← Активные" while the archive
            // is on screen.
            CustomersHeader(onAddCustomer, viewModel, state.archived).invoke(this, currentComposer, 0)
        }
        // Each keystroke writes searchQueryState directly, and the view model's debounced reload
        // watches that flow.
        labelledTextField(query, { viewModel.searchQueryState.value = it }, "Поиск по имени или телефону", imeAction = ImeAction.Search)
        val failure = state.failure
        // Branch order matters: a failure wins even over loaded rows. The spinner appears only
        // while nothing is loaded, so a reload with rows already on screen keeps them visible.
        when {
            failure != null -> ErrorMessage(failureMessage(failure), viewModel::reload, 12.dp)
            state.isLoading && state.items.isEmpty() -> LoadingIndicator()
            state.items.isEmpty() -> InfoNote(
                when {
                    // The query check comes first, so a search with no hits in the archive still
                    // reads "Клиенты не найдены" rather than the archive's empty text.
                    query.isNotBlank() -> "Клиенты не найдены"
                    state.archived -> "В архиве нет клиентов"
                    else -> "Клиентов пока нет"
                },
                12.dp,
            )
            else -> {
                // The count is state.total as the last successful answer reported it, not the size
                // of state.items.
                SectionHeader(if (state.archived) "Архив · ${state.total}" else "Клиенты · ${state.total}")
                for (item in state.items) {
                    // All rows share the one launcher remembered above.
                    CustomerRow(item, launcher, onOpenCalculations, onPick, onOpen)
                }
            }
        }
    }
}

/**
 * A customer's row: [CustomerRowContent] (his lines open him through [onOpen], or pick him without
 * it; "Позвонить", "Написать"), then "Выбрать" for a new order and his calculations.
 */
@Composable
private fun CustomerRow(
    item: CustomerListItem,
    launcher: ActionGuard,
    onOpenCalculations: (Any?, Any?) -> Unit,
    onPick: (Any?, Any?) -> Unit,
    onOpen: ((Any?) -> Unit)?,
) {
    val colors = LocalAppColors.current
    // Without onOpen, a tap on the customer's lines goes to onPick with whatever argument the row
    // passes and this item's display name.
    val open: (Any?) -> Unit = onOpen ?: { id -> onPick(id, item.displayName) }
    // A changed value of 0 lets CustomerRowContent compare item with equals itself. The style is
    // remembered per row position.
    CustomerRowContent(launcher, remember { ListRowStyle(true) }, open).invoke(item, currentComposer, 0)
    Row(Modifier.padding(bottom = 8.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // Archived customers get no "Выбрать", so they cannot be handed to a new order from here.
        if (item.archivedAt == null) linkText("Выбрать", { onPick(item.id, item.displayName) }, color = colors.accent)
        if (item.calculationsCount > 0) {
            // The calculations link appears only for a positive count.
            linkText("Расчёты: ${item.calculationsCount}", { onOpenCalculations(item.id, item.displayName) })
        }
    }
}

/**
 * The customer card: contacts, calls and messages, the calculations ([onOpenCalculations], for the roles
 * the host lets through), "Изменить" ([onEdit] with the id) and archive or restore for owners and sales
 * managers.
 */
@Composable
fun CustomerInfoHost(
    viewModel: CustomerDetailViewModel,
    onOpenCalculations: ((Any?, Any?) -> Unit)?,
    onEdit: (Any?) -> Unit,
) {
    val state by viewModel.customerStateFlow.collectAsState()
    // Back from the edit form, the card shows what was saved.
    RefreshOnResume(viewModel::refreshCustomer)
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = ScreenContentPadding)) {
        // The when covers all three card states, so a new CustomerDetailState subtype forces a new
        // branch here.
        when (val s = state) {
            CustomerDetailLoading -> LoadingIndicator()
            is CustomerError -> ErrorMessage(failureMessage(s.failure), viewModel::refreshCustomer, 12.dp)
            is CustomerContent -> CustomerDetailContent(s.customer, viewModel, onOpenCalculations, onEdit)
        }
    }
}

/**
 * Draws a loaded card: name, contacts, optional calculations, actions and, for managers,
 * archiving. The save state is read here for the actions and again inside ArchiveButton.
 */
@Composable
fun CustomerDetailContent(
    detail: CustomerDetail,
    viewModel: CustomerDetailViewModel,
    onOpenCalculations: ((Any?, Any?) -> Unit)?,
    onEdit: (Any?) -> Unit,
) {
    val colors = LocalAppColors.current
    // Trimming removes the space left by an empty part. For example, lastName "" and firstName
    // "Анна" give "Анна"; both empty give "", which shows as "Без имени".
    val name = "${detail.lastName} ${detail.firstName}".trim()
    AppText(name.ifBlank { "Без имени" }, TextStyles.titleLarge, Modifier.padding(top = 16.dp))
    if (detail.archivedAt != null) {
        AppText("В архиве", TextStyles.caption, Modifier.padding(top = 2.dp), colors.warning)
    }
    SectionHeader("Контакты")
    // Only a present phone is formatted; a missing one reaches CustomerField as null and shows
    // "—".
    CustomerField("Телефон", detail.phone?.let(::formatPhoneNumber))
    val dialable = normalizePhoneNumber(detail.phone)
    // The links appear only when normalizePhoneNumber gives a value. Both use that normalized
    // form, not the formatted one shown above.
    if (dialable != null) {
        val launcher = rememberContactLauncher()
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            linkText("Позвонить", { launcher.invokeSafely("tel:$dialable") }, color = colors.accent)
            linkText("Написать", { launcher.invokeSafely("sms:$dialable") }, color = colors.accent)
        }
    }
    CustomerField("Почта", detail.email)
    CustomerField("Адрес", detail.address)
    CustomerField("Заметки", detail.note)
    // The host decides who sees calculations by passing or withholding this callback.
    if (onOpenCalculations != null) CalculationsSection(detail, onOpenCalculations)
    val saveState by viewModel.saveStateFlow.collectAsState()
    Row(Modifier.padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // The actions get only a flag for a running request, derived from the same saveStateFlow
        // that ArchiveButton reads.
        CustomerDetailActions(viewModel, onEdit, saveState == SaveWorking, detail).invoke(this, currentComposer, 0)
    }
    if (viewModel.canManage) ArchiveButton(viewModel, detail)
}

@Composable
private fun CustomerField(label: String, value: String?) {
    val colors = LocalAppColors.current
    Column(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        AppText(label, TextStyles.caption, color = colors.textSecondary)
        // Null and blank values both show "—".
        AppText(value?.takeIf { it.isNotBlank() } ?: "—", TextStyles.body, Modifier.padding(top = 2.dp))
    }
}

/** The customer's calculations: [onOpen] gets the customer's id and name. */
@Composable
fun CalculationsSection(detail: CustomerDetail, onOpen: (Any?, Any?) -> Unit) {
    SectionHeader("Расчёты")
    // The name is built as on the card but without the "Без имени" fallback, so a nameless
    // customer passes an empty string.
    linkText("Расчёты клиента ›", { onOpen(detail.id, "${detail.lastName} ${detail.firstName}".trim()) }, color = LocalAppColors.current.accent)
}

/**
 * "Перенести в архив" after a confirmation (an archived customer comes back through
 * [CustomerDetailActions]); the failure of the last try under it.
 */
@Composable
fun ArchiveButton(viewModel: CustomerDetailViewModel, detail: CustomerDetail) {
    val saveState by viewModel.saveStateFlow.collectAsState()
    var confirming by remember { mutableStateOf(false) }
    val working = saveState == SaveWorking
    // The dialog stays up while a request runs, even after confirming is cleared, and receives the
    // working flag. Once archivedAt is set, neither the dialog nor the button is drawn.
    if (detail.archivedAt == null && (confirming || working)) {
        ConfirmDialog(
            "Перенести клиента в архив?",
            "Клиент пропадёт из списка и из выбора для заказа. Его заказы и расчёты останутся.",
            "Перенести в архив",
            working,
            {
                // confirming is cleared before the request starts, so the dialog closes by itself
                // as soon as saveState leaves SaveWorking.
                confirming = false
                viewModel.setArchived(true)
            },
            { confirming = false },
            Modifier.padding(top = 16.dp),
            AlertStyle.DANGER,
        )
    } else if (detail.archivedAt == null) {
        // Only a customer not yet archived gets this button; restoring goes through the card's
        // actions.
        SecondaryButton("Перенести в архив", { confirming = true }, Modifier.padding(top = 16.dp))
    }
    (saveState as? SaveFailed)?.let { ErrorMessage(it.text, null, 8.dp) }
}

/** The customer edit form: the six fields, what stops saving, "Сохранить"; [onDone] once saved. */
@Composable
fun CustomerEditScreen(viewModel: CustomerEditViewModel, onDone: () -> Unit) {
    val state by viewModel.uiState.collectAsState()
    // The effect is keyed on the saved flag, so it reruns only when the flag flips. The check
    // inside skips the first run, when the flag is false, and calls onDone once for each change to
    // true.
    LaunchedEffect((state as? EditingState)?.saved == true) {
        if ((state as? EditingState)?.saved == true) onDone()
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = ScreenContentPadding)) {
        when (val s = state) {
            ContactStateLoading -> LoadingIndicator()
            // A role that may not edit sees this note instead of the form.
            ContactStateDenied -> InfoNote("Изменять клиентов могут владелец компании, менеджер по продажам, технолог и замерщик", 12.dp)
            is LoadFailedState -> ErrorMessage(s.text, viewModel::load, 12.dp)
            is EditingState -> ContactFields(s, viewModel)
        }
    }
}

/** The edit form's six fields, what stops saving and "Сохранить". */
@Composable
fun ContactFields(s: EditingState, viewModel: CustomerEditViewModel) {
    val f = s.fields
    // Each field gets a FieldUpdater naming the field it writes; only the last and first names are
    // marked required.
    labelledTextField(f.lastName, FieldUpdater(viewModel, "lastName"), "Фамилия", imeAction = ImeAction.Next, required = true)
    labelledTextField(f.firstName, FieldUpdater(viewModel, "firstName"), "Имя", imeAction = ImeAction.Next, required = true)
    labelledTextField(f.phone, FieldUpdater(viewModel, "phone"), "Телефон", KeyboardType.Phone, ImeAction.Next)
    labelledTextField(f.email, FieldUpdater(viewModel, "email"), "Почта", KeyboardType.Email, ImeAction.Next)
    labelledTextField(f.address, FieldUpdater(viewModel, "address"), "Адрес", imeAction = ImeAction.Next)
    labelledTextField(f.notes, FieldUpdater(viewModel, "notes"), "Заметки")
    (s.error ?: s.validationError())?.let { InfoNote(it, 8.dp) }
    // s.error is shown ahead of the local validation message. The button stays disabled until
    // isValid is true and shows progress while saving.
    PrimaryButton("Сохранить", viewModel::save, Modifier.padding(top = 12.dp), enabled = s.isValid(), loading = s.saving)
}

/** A customer's lines as his row draws them ([CustomerRowContent]), [onClick] on a tap. */
@Composable
fun CustomerItem(item: CustomerListItem, onClick: () -> Unit) {
    // The row's id argument is dropped and onClick runs without it. Each call remembers its own
    // launcher and style.
    CustomerRowContent(rememberContactLauncher(), remember { ListRowStyle(true) }, { _: Any? -> onClick() })
        .invoke(item, currentComposer, 0)
}
