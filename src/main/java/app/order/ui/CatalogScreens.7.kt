package app.order.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.accessories.AccessoriesLoaded
import app.accessories.AccessoriesState
import app.actions.UiHelpers2
import app.calculation2.ExtrasActions
import app.selrevio.ExtrasSheetContext
import app.formula.ColoredText
import app.formula.LabeledValueRow
import app.formula.buildAccessoryRestrictions
import app.formula.buildSelectionSummary
import app.formula.describeSelection
import app.mapping3.HttpRequests
import app.production.api.DocumentKind
import app.production.export.ExportRunning
import app.production.export.ExportState
import app.sliding.AccessoryBuilder
import app.sliding.GearGateSet
import app.sliding.LayoutParser
import app.sliding.LoadState
import app.sliding.UnitKind
import app.support.StringBuilderFactory
import app.ui3.ClickableCard
import app.ui3.DatePickerComposables
import app.ui3.Dialogs
import app.ui3.LocalAppColors
import app.ui3.TextStyles
import app.ui3.helperText
import app.ui3.labelledButton
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.production.data.StockLengthGroup
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

object CatalogScreens {

    @Composable
    fun AccessoryOptionsBody(
        groups: List<StockLengthGroup>,
        builder: AccessoryBuilder,
        gateSet: GearGateSet,
        currency: CurrencyMeta,
        context: ExtrasSheetContext,
        extras: ExtrasActions,
        loadStates: Map<UnitKind, LoadState>
    ) {
        AccessorySection(gateSet, builder, currency, context.productWidth, loadStates[UnitKind.SILL], extras)
        StockLengthField(UnitKind.EBB, loadStates[UnitKind.EBB], builder.ebbLength, groups, currency, extras.onEbbChange)
        StockLengthField(
            UnitKind.MOSQUITO_NET, loadStates[UnitKind.MOSQUITO_NET], builder.mosquitoNetCount, groups, currency,
            extras.onMosquitoNetChange
        )
        ThresholdSection(loadStates[UnitKind.THRESHOLD], builder, groups, currency, extras)
    }

    @Composable
    fun AccessoryOptionsSheet(
        accessories: AccessoriesState,
        selection: AccessoryBuilder,
        gateSet: GearGateSet,
        currency: CurrencyMeta,
        context: ExtrasSheetContext,
        extras: ExtrasActions,
        onDismiss: () -> Unit
    ) {
        // Until accessories are loaded, the fields get no stock-length groups.
        val groups = (accessories as? AccessoriesLoaded)?.groups ?: emptyList()
        val loadStates = buildAccessoryRestrictions(gateSet, context.catalog, context.limits)
        Dialogs.ActionSheet(
            "Доп. опции",
            "Подоконник · отлив · сетка · порог",
            onDismiss,
            footer = { ApplyButtonBar(selection, gateSet, onDismiss) },
            content = { AccessoryOptionsBody(groups, selection, gateSet, currency, context, extras, loadStates) }
        )
    }

    @Composable
    fun SubtitleText(title: String, subtitle: String?) {
        val modifier = Modifier
        if (subtitle != null) {
            // When a subtitle is given, it replaces the title rather than appearing below it.
            helperText(subtitle, modifier.padding(top = 4.dp))
        } else {
            DatePickerComposables.StyledText(
                title, TextStyles.headlineSmall,
                modifier.padding(top = 4.dp)
            )
        }
    }

    fun describePosition(
        position: Int, materialCode: String,
        width: Int, height: Int, hasAccessory: Boolean
    ): String {
        // The type is mapped by ordinal as well. A code that LayoutParser cannot parse falls back
        // to the generic word, and ordinals above 4 throw.
        val gear = when (LayoutParser.parse(materialCode)?.ordinal) {
            null -> "изделие"
            0    -> "окно"
            1    -> "дверь"
            2    -> "балконный блок"
            3    -> "фасад"
            4    -> "раздвижная"
            else -> throw NoWhenBranchMatchedException()
        }
        // Size is shown only when both sides are positive. A zero or negative side prints "без
        // размеров".
        val size = if (width > 0 && height > 0) StringBuilderFactory.formatDimensions(width, height, " ", " × ") else " без размеров"
        val accessory = if (hasAccessory) ", открыта" else ""
        return "Позиция $position — $gear$size$accessory"
    }

    /**
     * Null, zero and negative counts all show a dash. SILL and EBB are lengths in millimetres, and
     * other units are piece counts.
     */
    fun formatCountWithUnit(unit: UnitKind, count: Int?): String =
        count?.takeIf { it > 0 }?.let {
            "$it " + if (unit == UnitKind.SILL || unit == UnitKind.EBB) "мм" else "шт"
        } ?: "—"

    /**
     * Any method other than exactly "GET" or "HEAD" counts as having a body, and the comparison is
     * case-sensitive.
     */
    fun hasRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"

    @Composable
    fun ApplyButtonBar(builder: AccessoryBuilder, gateSet: GearGateSet, onApply: () -> Unit) {
        val selection = describeSelection(gateSet.gears, builder)
        Dialogs.SelectedValueLabel(buildSelectionSummary(builder, selection), null)
        labelledButton("Применить", onApply)
    }

    /**
     * The cast relies on a suspend extension lambda taking the receiver and a continuation as its
     * two arguments. The result is either the block's value or the suspension marker.
     */
    fun <R, T> (suspend R.() -> T).invokeWithWrappedCompletion(receiver: R, completion: Continuation<T>): Any? {
        val context = completion.context
        // Wrap the completion in a continuation frame matching its context before invoking the block
        val wrapped =
            if (context === EmptyCoroutineContext) EmptyContextContinuation(completion) else ContextContinuation(completion, context)
        @Suppress("UNCHECKED_CAST")
        return (this as (R, Continuation<Any?>) -> Any?).invoke(receiver, wrapped)
    }
}
