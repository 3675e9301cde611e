/*
 * Builds the Compose screen where an order's customer is entered or picked, with every visible
 * part driven by the NewCustomerUiState of a CustomerSuggestViewModel. customerScreen collects
 * that state and stacks a fixed step header, a scrolling form, and action buttons pinned at the
 * bottom. The form holds name and phone fields, a phone-duplicate warning, a list of similar
 * customers, and a not-found message. Choosing an existing customer calls onPickExisting with its
 * id and display name. Saving a new one reaches onCreated only once the state carries a created
 * id, and a back press with unsaved input first opens a leave-confirmation dialog.
 */
package app.customers

import app.ui.design.AppText
import app.ui.design.ErrorCard
import app.ui.design.FormHint
import app.ui.design.FormSpacing
import app.ui.design.LocalAppColors
import app.ui.design.NoticeCard
import app.ui.design.NoticeText
import app.ui.design.StepHeader
import app.ui.design.StepIndicator
import app.ui.design.TextStyles
import app.ui.design.Tone
import app.ui.design.labelledButton
import app.ui.design.labelledTextField
import app.ui.design.linkText
import app.ui.design.tonalButton
import app.ui.dialogs.ConfirmLeaveDialog
import app.ui.effects.DialogScrim
import app.ui.util.BackPressHandler
import app.ui.util.FormattingDefaults
import app.ui.util.OrderSteps
import com.welnomex.mobile.feature.customers.data.CustomerSuggestItem
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.compose.viewmodel.koinViewModel

/**
 * Layout sizes shared by the composables below; contentHorizontal takes the design system's screen
 * padding so the header, form and buttons line up on one edge.
 */
val contentHorizontal: Dp = FormSpacing.screenHorizontal
val itemGap: Dp = 10.dp
val avatarSize: Dp = 36.dp
val itemMinHeight: Dp = 56.dp

/** Поля формы: фамилия и имя в одной строке, телефон под ними */
@Composable
fun searchSection(
    state: NewCustomerUiState,
    viewModel: CustomerSuggestViewModel,
) {
    // formHeader emits its two texts straight into the caller's column, above the name row.
    formHeader()
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(itemGap),
        verticalAlignment = Alignment.Top,
    ) {
        // Both name fields get weight(1f), so they split the row width equally whatever the screen
        // size.
        labelledTextField(
            value = state.lastName,
            onValueChange = viewModel::setLastName,
            label = "Фамилия",
            imeAction = ImeAction.Next,
            modifier = Modifier.weight(1f),
            isRequired = true,
        )
        labelledTextField(
            value = state.firstName,
            onValueChange = viewModel::setFirstName,
            label = "Имя",
            imeAction = ImeAction.Next,
            modifier = Modifier.weight(1f),
            isRequired = true,
        )
    }

    // The phone field is not marked required, and its keyboard submit action calls
    // viewModel::save, just as the main button does.
    labelledTextField(
        value = state.phone,
        onValueChange = viewModel::setPhone,
        label = "Телефон",
        keyboardType = KeyboardType.Phone,
        modifier = Modifier.padding(top = 12.dp),
        onSubmit = viewModel::save,
    )
}

/** Блок действий */
@Composable
fun actionButtons(
    state: NewCustomerUiState,
    viewModel: CustomerSuggestViewModel,
    onOpenCustomersList: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = contentHorizontal, vertical = 12.dp),
    ) {
        // Подсказка, почему кнопку пока нельзя нажать; во время сохранения не показывается
        val nameFieldHint = if (!state.isSaving) {
            // Branch order sets priority: an unresolved phone duplicate outranks missing names,
            // and two blank names give one combined hint. For example, last name "Ivanov" with a
            // blank first name yields only the first-name hint. Once dismissExistingWarning is
            // true, the duplicate branch is skipped.
            when {
                state.duplicatePhone != null && !state.dismissExistingWarning ->
                    "Выберите клиента с этим номером или добавьте нового"
                state.lastName.isBlank() && state.firstName.isBlank() -> "Введите фамилию и имя клиента"
                state.firstName.isBlank() -> "Введите имя клиента"
                state.lastName.isBlank() -> "Введите фамилию клиента"
                else -> null
            }
        } else {
            // No hint while saving, so only the loading button is shown.
            null
        }

        FormHint(nameFieldHint)

        // The top gap is added only when a hint sits above the button. Enabled state comes from
        // state.isValid, not from the hint computed here.
        labelledButton(
            label = "Добавить клиента и продолжить",
            onClick = viewModel::save,
            modifier = Modifier.padding(top = if (nameFieldHint == null) 0.dp else 8.dp),
            enabled = state.isValid,
            isLoading = state.isSaving,
        )
        // This button is always enabled and leaves the form through the caller's callback.
        tonalButton(
            text = "Выбрать из списка клиентов",
            onClick = onOpenCustomersList,
            modifier = Modifier.padding(top = 8.dp),
        )
    }
}

/** Заголовок секции формы */
@Composable
fun formHeader() {
    val colors = LocalAppColors.current
    AppText(
        "НА КОГО ОФОРМЛЯЕМ",
        style = TextStyles.overline,
        modifier = Modifier.padding(top = 16.dp, bottom = 6.dp),
        color = colors.textSecondary,
    )
    AppText(
        "Фамилия и имя обязательны. Телефон можно не указывать, но он нужен для связи с клиентом — " +
            "его удобно добавить сразу",
        style = TextStyles.body,
        modifier = Modifier.padding(bottom = 12.dp),
        color = colors.textSecondary,
    )
}

/** Экран «Клиент заказа» целиком */
@Composable
fun customerScreen(
    onCreated: (String, String) -> Unit,
    onPickExisting: (String, String) -> Unit,
    onOpenCustomersList: () -> Unit,
    onLeave: (() -> Unit)?,
    viewModel: CustomerSuggestViewModel = koinViewModel(),
) {
    // Each new state from the view model recomposes the screen, and collection pauses while the
    // lifecycle is below started.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // remember keeps the dialog flag across recompositions only, not across a saved-state restore.
    var showLeaveDialog by remember { mutableStateOf(false) }

    // Уход назад с заполненной формой сначала спрашивает подтверждение
    BackPressHandler(state.hasUnsavedInput) { showLeaveDialog = true }

    // Созданный клиент передаётся дальше, как только у него появляется id
    LaunchedEffect(state.createdId) {
        // The effect restarts only when createdId changes, and a null id exits at once, so
        // onCreated runs once per new id. The name is "last first" trimmed: last "Ivanov" with a
        // blank first name gives "Ivanov".
        val createdId = state.createdId ?: return@LaunchedEffect
        onCreated(createdId, "${state.lastName} ${state.firstName}".trim())
    }

    val colors = LocalAppColors.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background, RectangleShape),
    ) {
        // Placed outside the scrolling column, so the step header stays fixed while the form
        // scrolls.
        orderStepHeader()

        // weight(1f) gives the scrolling form the height left between the header and the buttons,
        // which keeps actionButtons at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = contentHorizontal),
        ) {
            searchSection(state = state, viewModel = viewModel)
            // The warning shows the single phone duplicate. The list below then excludes that
            // customer, and it falls back to the not-found message when nothing is left.
            duplicateWarning(state = state, viewModel = viewModel, onPickExisting = onPickExisting)
            duplicateList(state = state, onPickExisting = onPickExisting)

            state.saveError?.let { ErrorCard(message = it) }

            AppText(
                "Почту, адрес и заметки можно добавить позже в карточке клиента",
                style = TextStyles.body,
                modifier = Modifier.padding(top = 18.dp, bottom = 12.dp),
                color = colors.textSecondary,
            )
        }

        // Scrim and dialog share one condition. If the input is cleared while the dialog is open,
        // both vanish even though showLeaveDialog stays true. Dismissing resets the flag; onLeave
        // may be null.
        DialogScrim(showLeaveDialog && state.hasUnsavedInput)
        if (showLeaveDialog && state.hasUnsavedInput) {
            ConfirmLeaveDialog({ showLeaveDialog = false }, onLeave)
        }

        // Placed after the weighted column, so the buttons never scroll with the form.
        actionButtons(
            state = state,
            viewModel = viewModel,
            onOpenCustomersList = onOpenCustomersList,
        )
    }
}

/** Сообщение, что клиент по введённым данным не найден */
@Composable
fun notFoundMessage(state: NewCustomerUiState) {
    // Показывается только когда поиск уже прошёл по текущему вводу и дубля по телефону нет
    val searchedCurrentInput = state.similarQuery == ContactNormalizer.normalizeContact(state.lastName, state.firstName, state.phone)
    // The message appears only when the stored similarQuery equals the normalized current fields.
    // Any edit since the last search hides it until similarQuery matches again, and a phone
    // duplicate hides it too.
    if (!searchedCurrentInput || state.duplicatePhone != null) return

    AppText(
        "Клиент с такой фамилией не найден. Можно добавить нового",
        style = TextStyles.body,
        modifier = Modifier.padding(top = 14.dp),
        color = LocalAppColors.current.textSecondary,
    )
}

/** Строка подсказки */
@Composable
fun suggestionItem(item: CustomerSuggestItem, onClick: (() -> Unit)? = null) {
    val colors = LocalAppColors.current
    val base = Modifier.fillMaxWidth()

    // clickable is added only when onClick is given, so rows without a handler get no click
    // feedback.
    Row(
        modifier = (if (onClick != null) base.clickable(onClick = onClick) else base)
            .heightIn(min = itemMinHeight)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(itemGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(avatarSize)
                .border(1.dp, colors.border, RectangleShape)
                .background(colors.surface2, RectangleShape),
            contentAlignment = Alignment.Center,
        ) {
            // Инициалы: первые буквы фамилии и имени
            val initials = listOfNotNull(item.lastName, item.firstName)
                .mapNotNull { it.trim().firstOrNull()?.uppercaseChar() }
                .joinToString("")
            // Blank or null parts give no letter. For example, lastName "Ivanova" with firstName "
            // anna" gives "IA", and no letters at all gives a dash.
            AppText(
                if (initials.isBlank()) "—" else initials,
                style = TextStyles.caption,
                color = colors.textSecondary,
            )
        }

        Column(modifier = Modifier.weight(1f)) {
            AppText(
                item.displayName,
                style = TextStyles.modeLabel,
                maxLines = 1,
            )
            // A null phone shows the "not recorded" text; otherwise FormattingDefaults formats the
            // number for display.
            AppText(
                item.phone?.let(FormattingDefaults::formatPhoneNumber) ?: "номер не записан",
                style = TextStyles.caption,
                color = colors.textSecondary,
                maxLines = 1,
            )
        }
    }
}

/** Действия при дубле по телефону */
@Composable
fun duplicateChoice(
    item: CustomerSuggestItem,
    viewModel: CustomerSuggestViewModel,
    onPickExisting: (String, String) -> Unit,
) {
    NoticeText("Выберите существующего клиента или добавьте нового. Один номер может быть общим у семьи")

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(itemGap),
        verticalAlignment = Alignment.Top,
    ) {
        // Sends the existing customer's id and display name through the same callback the
        // suggestion rows use.
        linkText(
            text = "Выбрать клиента",
            onClick = { onPickExisting(item.id, item.displayName) },
            color = LocalAppColors.current.accent,
        )
        // Adding a new customer despite the shared number is left to viewModel.acceptDuplicate.
        linkText(
            text = "Добавить нового",
            onClick = viewModel::acceptDuplicate,
        )
    }
}

/** Проверка дубля телефона */
@Composable
fun duplicateWarning(
    state: NewCustomerUiState,
    viewModel: CustomerSuggestViewModel,
    onPickExisting: (String, String) -> Unit,
) {
    // The card depends only on duplicatePhone being non-null, not on dismissExistingWarning.
    val mine = state.duplicatePhone ?: return

    NoticeCard(
        tone = Tone.WARNING,
        modifier = Modifier.padding(top = 14.dp),
        title = "Клиент с таким телефоном уже есть",
    ) {
        duplicateChoice(item = mine, viewModel = viewModel, onPickExisting = onPickExisting)
    }
}

/** Список похожих клиентов */
@Composable
fun duplicateList(
    state: NewCustomerUiState,
    onPickExisting: (String, String) -> Unit,
) {
    // The phone duplicate is removed because the warning card already shows it. With three similar
    // customers, one of them the duplicate, two rows appear and the badge reads "2 из 3".
    val shown = state.similar.filter { it.id != state.duplicatePhone?.id }

    if (shown.isEmpty()) {
        // notFoundMessage applies its own checks, so an empty list does not always show text.
        notFoundMessage(state)
        return
    }

    NoticeCard(
        tone = Tone.ACCENT,
        modifier = Modifier.padding(top = 14.dp),
        title = "Возможно, клиент уже есть",
        badge = "${shown.size} из ${state.similar.size}",
    ) {
        shown.forEach { item ->
            suggestionItem(item = item, onClick = { onPickExisting(item.id, item.displayName) })
        }
    }
}

/** Заголовок шага оформления заказа с индикатором шагов */
@Composable
fun orderStepHeader() {
    Column(modifier = Modifier.padding(horizontal = contentHorizontal)) {
        // Index 0 is the customer step, and both the header label and the indicator use that same
        // index from OrderSteps.
        StepHeader("Клиент заказа", OrderSteps.label(0))
        val steps = OrderSteps.all
        StepIndicator(
            stepCount = steps.size,
            currentStep = 0,
            modifier = Modifier.padding(top = 12.dp),
            steps = steps,
            showLabels = true,
        )
    }
}
