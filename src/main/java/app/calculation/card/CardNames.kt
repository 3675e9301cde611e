package app.calculation.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calculation.Attached
import app.calculation.CalculationContent
import app.calculation.CalculationDetailsViewModel
import app.calculation.CalculationViewModel
import app.calculation.CalculationState
import app.calculation.CatalogNames
import app.calculation.ConfirmDelete
import app.calculation.Copying
import app.calculation.Deleting
import app.calculation.DetachedCopy
import app.calculation.Failed
import app.calculation.OrderCostContent
import app.calculation.QuotationUnlockViewModel
import app.calculation.Unlocked
import app.calculation.Unlocking
import app.calculation.sketch.Calculation
import app.calculation.sketch.SketchImage
import app.calculation2.layoutTree
import app.calculation2.typeName
import app.layout.ProductType as Opening
import app.sketch.WorkFieldSummary
import app.sliding.ProductType
import app.sliding.WasteMode
import app.ui3.ConfirmDialog
import app.ui3.IconDrawingKt
import app.ui3.emit
import app.ui3.LabelValueRow
import app.ui3.LocalColorScheme
import app.ui3.PrimaryButton
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.linkText
import com.welnomex.mobile.feature.calculations.data.CalculationResponse
import com.welnomex.mobile.feature.calculations.data.CalculationResultResponse
import com.welnomex.mobile.feature.calculations.data.SlidingHsKitDto
import com.welnomex.mobile.feature.ordercost.data.SnapshotCuttingView
import kotlinx.serialization.json.JsonElement
import sketch.SketchColors

// The card's model under the names its first-commit screens read it by (one declaration each,
// pointing at the card's view models and the server's fields).

/** The card's copy action, and its outcome as the card's event. */
typealias CalculationActionEvent = Attached

/** The card's quotation unlock, as the action bar is given it. */
typealias PositionEditorViewModel = QuotationUnlockViewModel

/** The card's view model as the card screen reads it: its state, who may edit, a reload. */
val CalculationDetailsViewModel.state get() = uiState
val CalculationDetailsViewModel.canEdit: Boolean get() = canEditCalculation
fun CalculationDetailsViewModel.refresh() = loadData()

/** The loaded card, as its sections read it. */
val CalculationContent.response: CalculationResponse get() = calculation
val CalculationContent.colors: SketchColors get() = sketchColors
val CalculationContent.orderTotal: Long? get() = priceInOrderKopecks
val CalculationContent.canManageProposals: Boolean get() = canRemoveQuotations
val CatalogNames.layoutName: String? get() = layout
val CatalogNames.systemName: String? get() = system
val CatalogNames.colorName: String? get() = color
val CatalogNames.glassName: String? get() = glazing
val SketchColors.primary: String? get() = frameColorHex
val SketchColors.isDark: Boolean get() = woodgrain
val SketchColors.secondary: String? get() = colorInteriorLabel

/** The server's fields of a calculation under the names the card reads them by. */
val CalculationResponse.width: Int get() = widthMm
val CalculationResponse.height: Int get() = heightMm
val CalculationResponse.comment: String? get() = note
val CalculationResponse.openingDirection: String? get() = openDirection
val CalculationResponse.constructionType: String? get() = productType
val CalculationResponse.sashProfile: String? get() = openPartProfileType
val CalculationResponse.threshold: Boolean? get() = hasThreshold
val CalculationResponse.slidingKit: SlidingHsKitDto? get() = slidingHsKit
val CalculationResponse.frameShape: String? get() = shape
val CalculationResponse.frameShapeSize: Int? get() = shapeTopMm
val CalculationResponse.renderStatus: String get() = sketchStatus
val CalculationResponse.imageUrl: String get() = id
val SlidingHsKitDto.name: String get() = article
val SlidingHsKitDto.quantity: Double get() = factor
val CalculationResultResponse.price: Long get() = sellingPriceKopecks
val CalculationResultResponse.cost: Long? get() = costPriceKopecks
val CalculationResultResponse.priceRule: String? get() = pricingRuleName
val SnapshotCuttingView.wasteMode: String? get() = costMode
val SnapshotCuttingView.wastePercent: Int? get() = cuttingWastePercent
val SnapshotCuttingView.stockSavings: Long? get() = remnantSavingsKopecks

/** The product type's title ([typeName]). */
fun productTypeTitle(type: ProductType): String = typeName(type)

/** The construction of a position is its product type: a window is told from a door by it. */
typealias ConstructionType = ProductType

/** How many sashes of the [layout] open (its leaves that are not fixed). */
fun openingSashCount(layout: JsonElement?): Int =
    layoutTree(layout)?.let { tree -> WorkFieldSummary.collectLeaves(tree).count { it.opening != Opening.FIXED } } ?: 0

/** One row of the card's product section. */
data class DetailItem(val label: String, val value: String)

/** Captions of the card: the cutting waste modes and the sash profiles. */
object PositionLabels {
    val wasteModes: Map<String, String> = WasteMode.entries.associate { it.name to it.label }
    val profiles: Map<String, String> = mapOf("Z" to "Z-профиль", "T" to "T-профиль")
}

/** A label and its value, with the value's unit when there is one ([LabelValueRow]). */
@Composable
fun KeyValueRow(label: String, value: String, modifier: Modifier, suffix: String?) =
    LabelValueRow(label, if (suffix != null) "$value $suffix" else value, modifier)

/** The card's sketch image from the server ([SketchImage]), for a position with no layout of its own. */
class ImageSource(val calculationId: String)

@Composable
fun RemoteImage(source: ImageSource, description: String, modifier: Modifier, sidePadding: Float, placeholder: Any?, error: Any?) =
    SketchImage(Calculation(source.calculationId), description, modifier)

/** The card's bill of materials ([OrderCostContent]). */
@Composable
fun MaterialsSection(state: CalculationContent) = OrderCostContent(state)

/** The comment block ([CommentSection]). */
@Composable
fun CommentBlock(state: CommentState, onClick: () -> Unit) = CommentSection(state, onClick, currentComposer, 0)

/**
 * The card's actions: copy the position, open its order, remove the quotations that lock it, delete
 * it after the confirmation. A copy's outcome reaches the host through [onActionEvent].
 */
@Composable
fun CalculationActionBar(
    response: CalculationResponse,
    viewModel: CalculationDetailsViewModel,
    actions: CalculationViewModel,
    editorViewModel: QuotationUnlockViewModel,
    onEdit: () -> Unit,
    onActionEvent: (CalculationActionEvent) -> Unit,
    onOpenOrder: () -> Unit,
) {
    val colors = LocalColorScheme.current
    val copyState by actions.uiState.collectAsState()
    val deleteState by viewModel.deleteState.collectAsState()
    val unlockState by editorViewModel.state.collectAsState()
    // With its quotations removed the position is unlocked: the card shows it anew.
    androidx.compose.runtime.LaunchedEffect(unlockState) { if (unlockState == Unlocked) viewModel.refresh() }
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        if (viewModel.canEditCalculation) {
            duplicateAction(copyState, actions, response, deleteState == Deleting || unlockState == Unlocking, currentComposer, 0)
        }
        (copyState as? Failed)?.let { StyledText(it.text, TextStyles.headlineSmall, Modifier.padding(top = 8.dp), colors.error) }
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // A position in a quotation is locked: it is changed once the quotation is removed.
            if (viewModel.canEditCalculation && response.status != "LOCKED") linkText("Изменить", onEdit)
            if (response.orderId != null) linkText("Открыть заказ", onOpenOrder)
            // Quotations lock a position; owners and sales managers may remove them.
            if (response.status == "LOCKED" && editorViewModel.canManageQuotations) {
                linkText(if (unlockState == Unlocking) "Снимаем КП…" else "Снять КП с позиции", { editorViewModel.unlock(response.id) })
            }
            if (viewModel.isAdmin) linkText("Удалить позицию", viewModel::requestDelete)
        }
        (unlockState as? Failed)?.let { StyledText(it.text, TextStyles.headlineSmall, Modifier.padding(top = 4.dp), colors.error) }
        (deleteState as? Failed)?.let { StyledText(it.text, TextStyles.headlineSmall, Modifier.padding(top = 4.dp), colors.error) }
        if (deleteState == ConfirmDelete || deleteState == Deleting) {
            ConfirmDialog(
                "Удалить позицию?",
                "Расчёт удалится без возможности восстановления.",
                "Удалить",
                deleteState == Deleting,
                viewModel::delete,
                viewModel::cancelDelete,
            )
        }
    }
}

/**
 * The card's duplicate action (moved from ComposeCaseLambda case 3): progress while the copy is made, nothing for
 * roles that may not copy, a caption while [flag] (another action of the card runs), else the action.
 */
@Suppress("UNCHECKED_CAST")
fun duplicateAction(duplicateState: CalculationState, viewModel: CalculationViewModel, response: CalculationResponse, flag: Boolean, composer: Composer, changed: Int) {
    val empty = Composer.Empty
    val shouldRun = (changed and 0x11) != 16
    if (composer.shouldExecute(shouldRun, changed and 1)) {
        // Checks run in order: a running duplication shows progress, a view model that
        // cannot duplicate shows nothing, the flag shows a pending indicator, and only
        // otherwise is the button shown.
        if (duplicateState is Copying) {
            composer.startReplaceGroup(-696159179)
            IconDrawingKt.drawIconLabel(6, 2, composer, "Копируем позицию…", null)
            composer.endReplaceGroup()
        } else if (!viewModel.canEdit) {
            // Opens and closes an empty group so this branch takes a group slot like
            // the others.
            composer.startReplaceGroup(-696156910)
            composer.endReplaceGroup()
        } else if (flag) {
            composer.startReplaceGroup(-696156017)
            IconDrawingKt.drawIconLabel(6, 2, composer, "Дублировать", null)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-696154182)
            val invalid = composer.changedInstance(viewModel) or composer.changedInstance(response)
            var onClick = composer.rememberedValue()
            if (invalid || onClick === empty) {
                onClick = { viewModel.copy(response) }
                composer.updateRememberedValue(onClick)
            }
            emit(composer) { linkText("Дублировать", onClick as () -> Unit) }
            composer.endReplaceGroup()
        }
    } else {
        composer.skipToGroupEnd()
    }
}
