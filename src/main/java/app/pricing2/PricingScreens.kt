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
import androidx.compose.ui.unit.dp
import app.designsystem.AppText
import app.designsystem.ConfirmDialog
import app.designsystem.ErrorBanner
import app.designsystem.LabeledCard
import app.designsystem.LocalAppColors
import app.designsystem.ModuleCaption
import app.designsystem.ScreenHorizontalPadding
import app.designsystem.SectionHeader
import app.designsystem.TextStyles
import app.errors.retryFor
import api.result.AuthFailure
import app.network.HttpFailure
import api.result.NetworkFailure
import app.order.ContentState
import app.order.formatDisplayDate
import pricing.api.PricingFormula
import app.pricing.ConditionVariable
import app.ui.components.AddButton
import app.ui.components.EditForm
import app.ui.components.ErrorMessage
import app.ui.components.PricingFormulaFormat
import app.ui.components.PricingHint
import app.ui.components.PricingInfoText
import app.ui.loading.LoadingIndicator
import com.welnomex.mobile.feature.pricing.data.PricingRule
import com.welnomex.mobile.feature.pricing.data.PricingRuleVersion
import com.welnomex.mobile.feature.pricing.data.LanviTixMarkup
import org.koin.compose.viewmodel.koinViewModel

val PricingSpacing = 24.dp

@Composable
fun InfoRow(label: String, value: String, mutedSuffix: String? = null, caption: String? = null) {
    val colors = LocalAppColors.current
    Column(modifier = Modifier.padding(top = 8.dp)) {
        Row {
            AppText(label, TextStyles.label, Modifier.weight(1f), colors.textMuted, 1)
            AppText(value, TextStyles.value)
            if (mutedSuffix != null) {
                AppText(mutedSuffix, TextStyles.suffix, Modifier.padding(start = 4.dp), colors.textMuted)
            }
        }
        if (caption != null) {
            AppText(caption, TextStyles.caption, color = colors.textMuted)
        }
    }
}

@Composable
fun FormulaSection(formula: PricingFormula) {
    // Base markup takes precedence: when it is set, the material and job percentages are not shown
    // even if present.
    val hasMarkups = formula.markupMaterialsPercent != null || formula.markupJobsPercent != null
    if (formula.baseMarkup != null) {
        InfoRow(
            "Базовая наценка",
            formula.baseMarkup?.let { PricingFormulaFormat.formatDecimal(it) }?.let { "×$it" } ?: "—",
            caption = "множитель к себестоимости",
        )
    } else if (hasMarkups) {
        InfoRow("Материалы", formula.markupMaterialsPercent?.let { PricingFormulaFormat.formatDecimal(it) } ?: "—", mutedSuffix = "%")
        InfoRow("Работы", formula.markupJobsPercent?.let { PricingFormulaFormat.formatDecimal(it) } ?: "—", mutedSuffix = "%")
    } else {
        // Neither form of markup is set, so the formula is shown as unsupported; its conditions
        // are still listed below.
        PricingInfoText("Эта формула пока не поддерживается в приложении. Откройте правило в веб-кабинете", 6)
    }
    // Conditions are listed for every formula branch, including the unsupported one.
    ConditionsList(formula)
}

@Composable
fun ConditionsList(formula: PricingFormula) {
    // Without conditions nothing is drawn, not even the "Условия" heading.
    if (formula.conditions.isEmpty()) return
    PricingInfoText("Условия", 10)
    formula.conditions.forEach { condition ->
        val expression = condition.expression
        // Known variables are shown with their readable label and unit; anything else as the raw expression.
        val parsed = ConditionVariable.pattern.find(expression)
        val label = if (parsed != null) {
            val (name, op, raw) = parsed.destructured
            val meta = ConditionVariable.table[name]
            if (meta != null) {
                // The space before the unit is added only when a unit exists, so unitless
                // variables end right after the value.
                val unit = if (meta.unit.isEmpty()) "" else " ${meta.unit}"
                "${meta.label} $op ${raw.replace('.', ',')}$unit"
            } else {
                // A name missing from the table falls back to the raw expression rather than a
                // partial label.
                expression.trim()
            }
        } else {
            expression.trim()
        }
        // A condition without a multiplier still gets a row, showing "—".
        InfoRow(label, condition.markup.multiplier?.let { PricingFormulaFormat.formatDecimal(it) }?.let { normalized -> "×$normalized" } ?: "—")
    }
}

@Composable
fun PricingScreen(viewModel: PricingRulesViewModel = koinViewModel()) {
    val state by viewModel.state.collectAsState()
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .padding(horizontal = ScreenHorizontalPadding)
            .verticalScroll(rememberScrollState())
            .padding(bottom = 24.dp),
    ) {
        ModuleCaption("Из чего складывается цена")
        // Users who cannot manage markups see only this notice; no rules or system markups are
        // shown to them.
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
    state.formError?.let { ErrorBanner(it) }
    val draft = state.draft
    // An open draft replaces the add button; non-owners without a draft get neither.
    if (draft != null) {
        EditForm(draft, viewModel)
    } else if (isOwner) {
        AddButton("+ Правило", viewModel::startCreate)
    }
}

@Composable
fun RulesContent(state: PricingRulesUiState, viewModel: PricingRulesViewModel) {
    when (val items = state.rules) {
        ContentState.Loading -> LoadingIndicator()
        ContentState.Empty -> PricingInfoText("Ценовых правил пока нет — без активного правила цена расчёта равна себестоимости.", 8)
        is ContentState.Error -> {
            val failure = items.failure
            val message = when (failure) {
                is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
                is AuthFailure -> "Не удалось подтвердить вход. Проверьте связь и откройте раздел заново"
                is HttpFailure -> if (failure.code == 403) {
                    "Наценки доступны владельцу и менеджеру по продажам"
                } else {
                    "Не удалось загрузить правило наценки. Попробуйте ещё раз"
                }
            }
            ErrorMessage(message, retryFor(failure, viewModel::refresh))
        }
        is ContentState.Items -> items.items.forEach { rule -> RuleEditor(rule, state, viewModel) }
    }
}

@Composable
fun RuleCard(rule: PricingRule, state: PricingRulesUiState, viewModel: PricingRulesViewModel) {
    val activation = state.activation
    // Only the rule whose id matches the pending activation shows the dialog.
    if (activation != null && activation.ruleId == rule.id) {
        ConfirmDialog(
            message = "Сделать правило «" + rule.name + "» активным?",
            text = "Прежнее выключится. Цена всех новых расчётов пойдёт по нему, а при пересчёте заказа — и уже посчитанных позиций. Кроме профильных систем со своей наценкой: она заменяет правило целиком, вместе с условиями.",
            confirmLabel = "Сделать активным",
            busy = activation.busy,
            onConfirm = viewModel::confirmActivate,
            onDismiss = viewModel::cancelActivate,
            confirmLabelBusy = "Сохраняем…",
        )
        // While the dialog is open, this rule's action buttons are hidden.
        return
    }
    Row(horizontalArrangement = Arrangement.spacedBy(PricingSpacing)) {
        // An already active rule has no activate button.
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
                    AppText("АКТИВНОЕ", TextStyles.caption, color = colors.textMuted)
                }
            }
            // Version details and the formula appear only when the rule has an active version; the
            // name and actions show either way.
            rule.activeVersion?.let { version ->
                VersionInfo(version)
                FormulaSection(version.formula)
            }
            RuleCard(rule, state, viewModel)
        }
    }
}

@Composable
fun VersionInfo(version: PricingRuleVersion) {
    val parts = buildList {
        // A blank version number is skipped rather than shown as "версия " with nothing after it.
        if (!version.versionNumber.isBlank()) {
            add("версия " + version.versionNumber)
        }
        version.validFrom?.let { add("действует с " + formatDisplayDate(it)) }
    }
    // With neither a version number nor a start date, the line is omitted entirely.
    if (parts.isEmpty()) return
    PricingInfoText(parts.joinToString(" · "), 6)
}

@Composable
fun MarkupsContent(items: ContentState<LanviTixMarkup>, onRetry: () -> Unit) {
    when (items) {
        ContentState.Loading -> LoadingIndicator()
        ContentState.Empty -> PricingHint("Профильных систем в справочнике нет")
        is ContentState.Error -> {
            val failure = items.failure
            val message = when (failure) {
                is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
                is AuthFailure -> "Не удалось подтвердить вход. Проверьте связь и откройте раздел заново"
                is HttpFailure -> if (failure.code == 403) {
                    "Наценки доступны владельцу и менеджеру по продажам"
                } else {
                    "Не удалось загрузить наценки систем. Попробуйте ещё раз"
                }
            }
            ErrorMessage(message, retryFor(failure, onRetry))
        }
        is ContentState.Items -> items.items.forEach { markup -> MarkupItem(markup) }
    }
}

@Composable
fun MarkupItem(markup: LanviTixMarkup) {
    val colors = LocalAppColors.current
    LabeledCard {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A null code renders as an empty label; the coefficient still shows.
            AppText(markup.code.orEmpty(), TextStyles.value, Modifier.weight(1f))
            // toPlainString keeps the coefficient out of exponent notation, e.g. 1.2E+1 prints as
            // ×12.
            AppText(markup.markupCoefficient?.let { "×${it.toPlainString()}" } ?: "—", TextStyles.value, color = colors.textMuted)
        }
    }
}
