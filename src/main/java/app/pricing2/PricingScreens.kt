/*
 * Compose screens that show a company's pricing rules and the markups of profile systems, and let
 * an owner edit the rules. PricingScreen collects the view model's state and, only when the user
 * can manage, shows the active-rule notice, the rule list and the system markups; other users get
 * a single note. Each rule card shows its active version's formula and action links that call back
 * into the view model, which keeps an activation or an editor draft in the state. While a draft
 * exists, EditForm takes the place of the add link, and saving passes through a request, confirm
 * or cancel step. Load failures become fixed messages, with refresh passed to retryFor.
 */
package app.pricing2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui3.AppText
import app.ui3.Caption as ModuleCaption
import app.ui3.CalloutText as PricingHint
import app.ui3.ConfirmDialog
import app.ui3.ErrorText as ErrorBanner
import app.ui3.FilledButton
import app.ui3.LabeledCard
import app.ui3.LocalAppColors
import app.ui3.PrimaryButton
import app.ui3.SectionHeader
import app.ui3.SpacingDefaults
import app.ui3.TextStyles
import app.ui3.labelledTextField
import app.ui3.linkText
import app.errors.retryFor
import api.result.AuthFailure
import api.result.HttpFailure
import api.result.NetworkFailure
import app.order.ContentState
import app.order.EmptyMembers
import app.order.ErrorState
import app.order.Loading
import app.order.formatLocalDate as formatDisplayDate
import pricing.api.PricingFormula
import app.pricing.ConditionDraft
import app.pricing.ConditionVariable
import app.pricing.MarkupMode
import app.pricing.PricingRuleValidator
import app.ui.common.ErrorMessage
import app.ui.common.InfoNote
import app.ui.common.LoadingIndicator
import com.welnomex.mobile.feature.pricing.data.PricingRule
import com.welnomex.mobile.feature.pricing.data.PricingRuleVersion
import com.welnomex.mobile.feature.pricing.data.LanviTixMarkup
import java.math.BigDecimal
import org.koin.compose.viewmodel.koinViewModel

/**
 * Gap between the action links in a rule card's row.
 */
val PricingSpacing = 24.dp

/** The screen's side padding. */
private val ScreenHorizontalPadding = SpacingDefaults.window

/** A quiet note [topPadding] dp below the block above. */
@Composable
private fun PricingInfoText(text: String, topPadding: Int) = InfoNote(text, topPadding.dp)

/** A text action under a block. */
@Composable
private fun AddButton(text: String, onClick: () -> Unit) = linkText(text, onClick, color = LocalAppColors.current.accent)

/** Numbers of a formula as the screen shows them: plain decimals with a comma, no trailing zeros. */
private object PricingFormulaFormat {
    // BigDecimal.valueOf keeps the double's short decimal form, and toPlainString stops the
    // stripped value turning into exponent notation. For example, 1.50 becomes "1,5", and 100.0
    // strips to 1E+2 but prints as "100".
    fun formatDecimal(value: Double): String =
        BigDecimal.valueOf(value).stripTrailingZeros().toPlainString().replace('.', ',')
}

/** A system's markup as the price multiplier it gives: 15 % is ×1.15; null when it has none. */
private val LanviTixMarkup.markupCoefficient: BigDecimal?
    get() = markupPercent?.let { BigDecimal(100 + it).movePointLeft(2).stripTrailingZeros() }

/**
 * A label and value row with an optional muted suffix and a caption under it. The label takes the
 * leftover width, so the value and suffix stay against the right edge.
 */
@Composable
fun InfoRow(label: String, value: String, mutedSuffix: String? = null, caption: String? = null) {
    val colors = LocalAppColors.current
    Column(modifier = Modifier.padding(top = 8.dp)) {
        Row {
            AppText(label, TextStyles.label, Modifier.weight(1f), colors.graphite, 1)
            AppText(value, TextStyles.value)
            if (mutedSuffix != null) {
                AppText(mutedSuffix, TextStyles.label, Modifier.padding(start = 4.dp), colors.graphite)
            }
        }
        if (caption != null) {
            AppText(caption, TextStyles.caption, color = colors.graphite)
        }
    }
}

/**
 * Shows the single base multiplier if the formula has one; otherwise it shows the two percents.
 * Conditions are listed in either case, and also under the unsupported-formula note.
 */
@Composable
fun FormulaSection(formula: PricingFormula) {
    // True when either percent is set; the other one then shows as "—".
    val hasMarkups = formula.markupMaterialsPercent != null || formula.markupJobsPercent != null
    if (formula.baseMarkup != null) {
        InfoRow(
            "Базовая наценка",
            formula.baseMarkup?.let { PricingFormulaFormat.formatDecimal(it) }?.let { "×$it" } ?: "—",
            caption = "множитель к себестоимости",
        )
    } else if (hasMarkups) {
        // Percents are shown as numbers followed by a muted "%", for example 12.5 shows as "12,5
        // %".
        InfoRow("Материалы", formula.markupMaterialsPercent?.let { PricingFormulaFormat.formatDecimal(it) } ?: "—", mutedSuffix = "%")
        InfoRow("Работы", formula.markupJobsPercent?.let { PricingFormulaFormat.formatDecimal(it) } ?: "—", mutedSuffix = "%")
    } else {
        // Reached only when the formula has no base multiplier and no percents.
        PricingInfoText("Эта формула пока не поддерживается в приложении. Откройте правило в веб-кабинете", 6)
    }
    ConditionsList(formula)
}

@Composable
fun ConditionsList(formula: PricingFormula) {
    // Nothing is drawn, not even the heading, when there are no conditions.
    if (formula.conditions.isEmpty()) return
    PricingInfoText("Условия", 10)
    formula.conditions.forEach { condition ->
        val expression = condition.expression
        // Known variables are shown with their readable label and unit; anything else as the raw expression.
        val parsed = ConditionVariable.pattern.find(expression)
        // The pattern's three groups are the variable name, the operator and the raw value. For
        // "area_m2 > 3.5" with a table entry, the row reads as the entry's label, ">", then "3,5",
        // plus the unit after a space when the unit is not empty.
        val label = if (parsed != null) {
            val (name, op, raw) = parsed.destructured
            val meta = ConditionVariable.table[name]
            if (meta != null) {
                val unit = if (meta.unit.isEmpty()) "" else " ${meta.unit}"
                "${meta.label} $op ${raw.replace('.', ',')}$unit"
            } else {
                // A name missing from the table falls back to the whole expression, the same as a
                // non-matching one.
                expression.trim()
            }
        } else {
            expression.trim()
        }
        // The condition's multiplier is shown as "×" plus the formatted number, or "—" when it has
        // none.
        InfoRow(label, condition.then.multiply?.let { PricingFormulaFormat.formatDecimal(it) }?.let { normalized -> "×$normalized" } ?: "—")
    }
}

@Composable
fun PricingScreen(viewModel: PricingRulesViewModel = koinViewModel()) {
    // Recomposes on each new state emitted by the view model.
    val state by viewModel.state.collectAsState()
    val colors = LocalAppColors.current
    // The horizontal padding sits outside the scroll. The bottom padding comes after
    // verticalScroll, so it belongs to the scrolled content and shows below the last card.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .padding(horizontal = ScreenHorizontalPadding)
            .verticalScroll(rememberScrollState())
            .padding(bottom = 24.dp),
    ) {
        ModuleCaption("Из чего складывается цена")
        // Without the manage right, no rule or markup content is drawn at all.
        if (!viewModel.canManage) {
            PricingInfoText("Наценки доступны владельцу и менеджеру по продажам", 16)
        } else {
            SectionHeader("Правило компании")
            ActiveRuleNotice(state, viewModel)
            RulesContent(state, viewModel)
            SectionHeader("Наценки профильных систем")
            MarkupsContent(state.systems, viewModel::refresh)
        }
    }
}

@Composable
fun ActiveRuleNotice(state: PricingRulesUiState, viewModel: PricingRulesViewModel) {
    // Owners get the add link; non-owners get a read-only note. An open draft is still shown to
    // either.
    val isOwner = viewModel.isOwner
    PricingHint(
        "Активное правило применяется ко всем новым расчётам; публикация новой версии не меняет уже рассчитанные позиции до пересчёта заказа — в них сохранена прежняя формула. Скидка задаётся при формировании КП."
    )
    if (!isOwner) {
        PricingInfoText(
            "Изменение ценовых правил доступно только владельцу компании. Здесь можно посмотреть активное правило и его формулу.",
            6,
        )
    }
    // Any state message is shown above the editor or the add link.
    state.message?.let { ErrorBanner(it) }
    val draft = state.editor
    if (draft != null) {
        // An open draft replaces the add link, so only one editor shows at a time.
        EditForm(draft, viewModel)
    } else if (isOwner) {
        AddButton("+ Правило", viewModel::startCreate)
    }
}

@Composable
fun RulesContent(state: PricingRulesUiState, viewModel: PricingRulesViewModel) {
    // Each list state maps to one view; rule cards are drawn only for ContentState.
    when (val items = state.rules) {
        Loading -> LoadingIndicator()
        EmptyMembers -> PricingInfoText("Ценовых правил пока нет — без активного правила цена расчёта равна себестоимости.", 8)
        is ErrorState -> {
            val failure = items.failure
            // A 403 reuses the no-access text shown above. Other HTTP errors get the generic
            // load-failure text.
            val message = when (failure) {
                is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
                is AuthFailure -> "Не удалось подтвердить вход. Проверьте связь и откройте раздел заново"
                is HttpFailure -> if (failure.statusCode == 403) {
                    "Наценки доступны владельцу и менеджеру по продажам"
                } else {
                    "Не удалось загрузить правило наценки. Попробуйте ещё раз"
                }
            }
            // The view model's refresh is handed to retryFor as the retry action.
            ErrorMessage(message, retryFor(failure, viewModel::refresh))
        }
        is ContentState -> items.items.forEach { rule -> RuleEditor(rule, state, viewModel) }
    }
}

@Composable
fun RuleCard(rule: PricingRule, state: PricingRulesUiState, viewModel: PricingRulesViewModel) {
    val activation = state.activation
    // While this rule's activation is pending, the confirm dialog replaces its action row. The
    // return skips the links, and other rules keep theirs.
    if (activation != null && activation.ruleId == rule.id) {
        ConfirmDialog(
            title = "Сделать правило «" + rule.name + "» активным?",
            message = "Прежнее выключится. Цена всех новых расчётов пойдёт по нему, а при пересчёте заказа — и уже посчитанных позиций. Кроме профильных систем со своей наценкой: она заменяет правило целиком, вместе с условиями.",
            confirmText = "Сделать активным",
            loading = activation.busy,
            onConfirm = viewModel::confirmActivate,
            onDismiss = viewModel::cancelActivate,
            progressText = "Сохраняем…",
        )
        return
    }
    Row(horizontalArrangement = Arrangement.spacedBy(PricingSpacing)) {
        // The active rule offers only editing.
        if (!rule.isActive) {
            AddButton("Сделать активным", { viewModel.startActivate(rule) })
        }
        AddButton("Изменить правило", { viewModel.startEdit(rule) })
    }
}

@Composable
fun RuleEditor(rule: PricingRule, state: PricingRulesUiState, viewModel: PricingRulesViewModel) {
    val colors = LocalAppColors.current
    LabeledCard {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                AppText(rule.name, TextStyles.value, Modifier.weight(1f))
                if (rule.isActive) {
                    AppText("АКТИВНОЕ", TextStyles.caption, color = colors.graphite)
                }
            }
            // Rules without an active version show just the name and actions.
            rule.activeVersion?.let { version ->
                VersionInfo(version)
                FormulaSection(version.formula)
            }
            // Adds the activation dialog or the action links under the card's content.
            RuleCard(rule, state, viewModel)
        }
    }
}

@Composable
fun VersionInfo(version: PricingRuleVersion) {
    // Each part is added only if present. For example, version "3" with a start date joins as
    // "версия 3 · действует с …", and with neither part the function draws nothing.
    val parts = buildList {
        if (!version.versionNumber.isBlank()) {
            add("версия " + version.versionNumber)
        }
        version.validFrom?.let { add("действует с " + formatDisplayDate(it)) }
    }
    if (parts.isEmpty()) return
    PricingInfoText(parts.joinToString(" · "), 6)
}

@Composable
fun MarkupsContent(items: app.order.ApiClient<LanviTixMarkup>, onRetry: () -> Unit) {
    when (items) {
        Loading -> LoadingIndicator()
        EmptyMembers -> PricingHint("Профильных систем в справочнике нет")
        is ErrorState -> {
            val failure = items.failure
            val message = when (failure) {
                is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
                is AuthFailure -> "Не удалось подтвердить вход. Проверьте связь и откройте раздел заново"
                is HttpFailure -> if (failure.statusCode == 403) {
                    "Наценки доступны владельцу и менеджеру по продажам"
                } else {
                    "Не удалось загрузить наценки систем. Попробуйте ещё раз"
                }
            }
            ErrorMessage(message, retryFor(failure, onRetry))
        }
        is ContentState -> items.items.forEach { markup -> MarkupItem(markup) }
    }
}

@Composable
fun MarkupItem(markup: LanviTixMarkup) {
    val colors = LocalAppColors.current
    LabeledCard {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            AppText(markup.name, TextStyles.value, Modifier.weight(1f))
            // The multiplier prints in plain form, for example 20 % gives 1.20, stripped to
            // "×1.2"; a system without a markup shows "—".
            AppText(markup.markupCoefficient?.let { "×${it.toPlainString()}" } ?: "—", TextStyles.value, color = colors.graphite)
        }
    }
}

/**
 * The rule editor: name, markup mode with its percents, the conditions, and save with a
 * confirmation. Every edit goes through the view model's draft handlers.
 */
@Composable
fun EditForm(editor: RuleEditorState, viewModel: PricingRulesViewModel) {
    val draft = editor.draft
    LabeledCard {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // A null ruleId means a new rule; otherwise saving publishes a new version of an
            // existing rule.
            AppText(if (editor.ruleId == null) "Новое правило" else "Новая версия правила", TextStyles.value)
            // The second argument of RatingEventHandler selects which draft field the handler
            // updates: 0 for the name here, 1 for the mode, and 2 to 4 for the percents.
            labelledTextField(draft.name, RatingEventHandler(viewModel, 0), "Название")
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilledButton("Материалы и работы", draft.mode == MarkupMode.SPLIT, { RatingEventHandler(viewModel, 1)(MarkupMode.SPLIT) })
                FilledButton("Общая наценка", draft.mode == MarkupMode.LEGACY, { RatingEventHandler(viewModel, 1)(MarkupMode.LEGACY) })
            }
            // Only the mode's own percent fields are shown; the hidden field keeps its value in
            // the draft.
            if (draft.mode == MarkupMode.LEGACY) {
                labelledTextField(draft.baseMarkupPercent, RatingEventHandler(viewModel, 2), "Наценка, %", KeyboardType.Decimal)
                // The validator's text about the base percent is shown right under the field, with
                // no extra gap.
                PricingRuleValidator.describeMarkup(draft.baseMarkupPercent)?.let { PricingInfoText(it, 0) }
            } else {
                labelledTextField(draft.markupMaterialsPercent, RatingEventHandler(viewModel, 3), "Наценка на материалы, %", KeyboardType.Decimal)
                labelledTextField(draft.markupJobsPercent, RatingEventHandler(viewModel, 4), "Наценка на работы, %", KeyboardType.Decimal)
            }
            SectionHeader("Условия")
            // Each condition row is addressed by its index, for its two fields and for removal.
            // After a removal the later rows shift down by one index.
            draft.conditions.forEachIndexed { index, condition ->
                labelledTextField(condition.expression, CustomRangeEventHandler(viewModel, index, 0), "Условие, например area_m2 > 3")
                labelledTextField(condition.multiply, CustomRangeEventHandler(viewModel, index, 1), "Коэффициент", KeyboardType.Decimal)
                AddButton("Убрать условие") { PricingCollectionAction(viewModel, index, 0).invoke() }
            }
            AddButton("+ Условие") {
                // Appends an empty condition straight through updateEditor; it has no handler of
                // its own.
                viewModel.updateEditor { d -> d.copy(conditions = d.conditions + ConditionDraft("", "")) }
            }
            editor.formError?.let { ErrorBanner(it) }
            // While confirming, the dialog takes the place of the save and cancel buttons. Its
            // confirm calls confirmSave and its dismiss calls cancelSave.
            if (editor.confirming) {
                ConfirmDialog(
                    title = if (editor.ruleId == null) "Создать правило?" else "Опубликовать новую версию?",
                    message = "Новые расчёты пойдут по этой формуле; уже рассчитанные позиции изменятся только при пересчёте заказа.",
                    confirmText = "Сохранить",
                    loading = editor.saving,
                    onConfirm = viewModel::confirmSave,
                    onDismiss = viewModel::cancelSave,
                    progressText = "Сохраняем…",
                )
            } else {
                // requestSave only starts the confirm step. The button is disabled while a save is
                // in progress, so a second save cannot start.
                PrimaryButton("Сохранить правило", viewModel::requestSave, enabled = !editor.saving, loading = editor.saving)
                AddButton("Отмена", viewModel::closeEditor)
            }
        }
    }
}
