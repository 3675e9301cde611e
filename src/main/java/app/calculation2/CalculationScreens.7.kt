package app.calculation2

import com.welnomex.mobile.core.money.CurrencyMeta
import app.sliding.LayoutPreset
import app.selrevio.SelreVioActions
import app.selrevio.SelreVioSelection
import app.calculation2.passport.ProfileColorScreen
import app.calculation2.passport.SystemSelectionScreen
import app.shared.ComposeHelpers
import app.sketch.ProductConfiguratorViewModel
import app.sketch.WorkFieldSummary
import app.layout.ProductType
import app.ui.ExpandableSection
import app.ui3.AlertDialog
import app.ui3.LocalAppColors
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.UiButton
import app.ui3.UiHelperText
import app.ui3.UiTextLink

import org.koin.compose.currentKoinScope
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.viewmodel.defaultExtras

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

object CalculationScreens {

    @Composable
    fun TagsContent(
        state: CalcUiState,
        key: CurrencyMeta,
        appearance: (Any?) -> Unit,
        createStyle: () -> Unit,
    ) {
        // Keyed on all four inputs, so the content lambda is rebuilt when any of them changes.
        ExpandableSection(
            content = remember(state, key, appearance, createStyle) {
                { tagsContent(state, key, appearance, createStyle) }
            },
        )
    }

    @Composable
    fun renderProfileContent(
        state: PassportSheetState,
        numbers: MaterialsActions,
        text: PassportSheetCallbacks,
    ) {
        val selection = state.selection
        val options = state.options

        when (state.mode) {
            SetCodeRef.SYSTEM ->
                SystemSelectionScreen(
                    state.catalog.systems,
                    selection.systemCode,
                    options.designCode,
                    options.editMode,
                    remember(numbers, text, selection) { SelectionHandler(numbers, text, selection, 0) },
                    text.onDismiss,
                    options.addonCount,
                )

            SetCodeRef.COLOR -> {
                val scope = state.catalog
                val base = options.designs
                val appearance = scope.systems.firstOrNull { it.code == selection.systemCode }
                val types = SelreVioSelection(selection.primaryColor, selection.secondaryColor, selection.twoSided)
                val count = state.currency
                val value = remember(numbers, text, selection) { SelectionHandler(numbers, text, selection, 1) }
                val plus = numbers.plus
                val execute = numbers.execute
                ProfileColorScreen(
                    scope.colors,
                    base,
                    appearance,
                    types,
                    count,
                    SelreVioActions(value, plus, execute),
                    text.onDismiss,
                )
            }

            SetCodeRef.PROFILE -> renderProfileDetails(state, numbers, text)
            null -> {}
        }
    }

    @Composable
    fun renderProfileScreen(
        state: PassportSheetState,
        numbers: MaterialsActions,
        text: PassportSheetCallbacks,
    ) {
        // A null mode shows no dialog at all, so the null branch below renders nothing.
        if (state.mode == null) return
        AlertDialog(text.onDismiss) {
            renderProfileContent(state, numbers, text)
        }
    }

    @Composable
    fun renderLoadError(onRetry: () -> Unit) {
        Column(
            modifier =
            Modifier.padding(
                horizontal = 16.dp,
                vertical = 12.dp,
            ),
        ) {
            StyledText(
                text = "Раскладки не загрузились. Проверьте соединение",
                style = TextStyles.headlineSmall,
                color = LocalAppColors.current.graphite,
            )
            UiTextLink(text = "Повторить", onRetry = onRetry)
        }
    }

    @Composable
    fun renderStepBar(
        state: CalcWizardUiState,
        viewModel: CalculationWizardViewModel,
        event: (Any?) -> Unit,
    ) {
        // Keyed on state so the lambda always carries the current calculation. Koin reads these
        // parameters only when the store has no ProductConfiguratorViewModel yet; with key null an
        // existing instance is reused as is.
        val hoisted = remember(state) { { parametersOf(state.calculation) } }
        // Fails with IllegalStateException when composed without a ViewModelStoreOwner, instead of
        // passing null on to Koin.
        val url =
            checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
        val test =
            defaultExtras(url)
        val numbers = currentKoinScope()
        val overlay =
            koinViewModel<ProductConfiguratorViewModel>(
                viewModelStoreOwner = url,
                key = null,
                extras = test,
                scope = numbers,
                parameters = hoisted,
            )

        val text = remember(overlay, viewModel) { { overlay.clearSelectedItem() } }

        val ready = state.phase
        val failure = state.failure
        val code = state.calculation
        val heightValue = code.height
        val widthValue = code.width
        val err =
            when {
                failure?.action == ErrorAction.LEAVE -> {
                    // Leaving returns to the order when the calculation belongs to one.
                    val orderId = code.orderId
                    // Falls back to the calculations list when the calculation has no order.
                    val axis = orderId?.let { ToOrder(it) } ?: ToCalculations
                    val action =
                        when (axis) {
                            is ToOrder -> "Вернуться в заказ"
                            ToCalculations -> "Вернуться к расчётам"
                        }
                    DialogShape(action, true) { event(axis) }
                }

                else -> {
                    // Depends on the declaration order of CalcWizardState. A phase with ordinal 4
                    // or above throws, so a new phase needs its own branch here.
                    val step =
                        when (ready.ordinal) {
                            0, 1 -> "Сохранить позицию"
                            2 -> "Повторить расчёт"
                            3 -> "Готово"
                            else -> throw NoWhenBranchMatchedException()
                        }

                    // Enabled only when validation passes, nothing is being submitted, and any
                    // failure allows a retry. A LEAVE failure never gets here because it is
                    // handled above.
                    val top = state.validationError() == null && ready != CalcWizardState.SUBMITTING &&
                        (failure == null || failure.action == ErrorAction.RETRY)
                    // Unless a failure asks to leave, the button clears the configurator's
                    // selected item.
                    DialogShape(step, top, text)
                }
            }

        // The real summary needs price, width and height together. If any is missing, the
        // placeholder is shown.
        val row = code.price != null && widthValue != null && heightValue != null
        val sketch = code.sketch
        val layout = ComposeHelpers.DEFAULT_KEY_JOINER(sketch?.layout)
        val frameWidth = widthValue ?: 1200
        val count = heightValue ?: 1400
        val items = WorkFieldSummary.collectLeaves(layout)
        val mSize = items.size
        // Counts the leaves that are not FIXED, which are shown as sashes. For example, 3 leaves
        // with one fixed gives "3 ячейки · 2 створки".
        val width = items.count { it.type != ProductType.FIXED }
        val cellsText = "$mSize ${WorkFieldSummary.pluralForm(mSize, "ячейка", "ячейки", "ячеек")}"
        val btn =
            if (width > 0) {
                "$cellsText · $width ${WorkFieldSummary.pluralForm(width, "створка", "створки", "створок")}"
            } else {
                cellsText
            }
        val info = WorkFieldSummary.formatPercent(frameWidth, count)

        val stringText =
            if (row) {
                WorkFieldSummary(btn, info)
            } else {
                WorkFieldSummary("Цена пока не рассчитана", description = "—")
            }

        val kClass = ready == CalcWizardState.SUBMITTING

        // A failure message takes priority over the general error message.
        SummaryHeader(
            stringText,
            err.text,
            err.enabled,
            kClass,
            failure?.message ?: state.errorMessage,
            err.onClick,
            null,
        )
    }

    @Composable
    fun renderStepContent(
        state: CalcWizardUiState,
        viewModel: CalculationWizardViewModel,
        event: (Any?) -> Unit,
    ) {
        // The constructor step is rendered by the summary bar instead of the step column.
        if (state.calculation.step == LayoutPreset.CONSTRUCTOR) {
            renderStepBar(state, viewModel, event)
            return
        }
        Column(Modifier.fillMaxHeight(1f)) {
            val message = state.failure?.message ?: state.errorMessage
            if (message != null) {
                UiHelperText(message)
            }
            val text = state.calculation.step
            // On the last preset the label is empty, but the button stays clickable.
            val action = if (text.ordinal == LayoutPreset.entries.lastIndex) "" else "Далее"
            // Remembered per view model so the button keeps the same onClick across
            // recompositions.
            val value = remember(viewModel) { viewModel::next }
            UiButton(
                text = action,
                onClick = value,
                enabled = state.fieldError == null,
            )
        }
    }

    @Composable
    fun renderTitledBlock(
        label: String,
        modifier: Modifier = Modifier,
    ) {
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.fillMaxHeight(1f),
        ) {
            NoteText(label)
        }
    }
}
