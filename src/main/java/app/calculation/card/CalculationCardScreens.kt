/*
 * Renders the calculation card. CalculationScreen collects the details view model's state and
 * close events and the actions view model's events, then hands the state to
 * CalculationStateContent, which shows a loading indicator, a failure message with retry, or
 * CalculationDetails. CalculationDetails lays out the loaded card from top to bottom: header,
 * sketch, dimension warnings, comment, product rows from ProductDetails, prices from PriceSection
 * and materials. Closing and copy results arrive as one-shot events that LaunchedEffect blocks
 * pass to the host, and copy events are then acknowledged back to the actions view model. The
 * action bar is drawn beneath the scroll area only once a response has loaded.
 */
package app.calculation.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import api.result.AuthFailure
import api.result.NetworkFailure
import api.result.ServerFailure
import app.actions.UiHelpers2.formatMoney
import app.calculation.CalculationContent
import app.calculation.CalculationDetailsViewModel as CalculationViewModel
import app.calculation.CalculationLoading
import app.calculation.CalculationActionsViewModel
import app.calculation.ContentState2
import app.calculation.ErrorContent
import app.order.DocumentStatusLabels.localizeStatus as calculationStatusLabel
import app.order.formatDimensions as formatSize
import app.sketch.Sketch
import app.sliding.ProductType
import app.ui.common.ErrorMessage
import app.ui.common.InfoNote
import app.ui.common.LoadingIndicator
import app.ui.common.RefreshOnResume
import app.ui.common.retryAction
import app.ui3.AppText
import app.ui3.AppTypography
import app.ui3.GroupedItems
import app.ui3.ListItem
import app.ui3.LocalAppColors
import app.ui3.ScreenContentPadding
import app.ui3.ScreenHeader
import app.ui3.SectionHeader
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.calculations.data.CalculationResponse
import com.welnomex.mobile.feature.calculations.data.CalculationResultResponse
import com.welnomex.mobile.feature.calculations.data.DimensionWarning
import com.welnomex.mobile.feature.calculations.data.SlidingHsKitDto
import com.welnomex.mobile.feature.ordercost.data.SnapshotCuttingView
import org.koin.compose.viewmodel.koinViewModel
import sketch.SketchColors
import sketch.SketchInput as SketchSpec
import kotlin.math.roundToInt

// The calculation card, moved unchanged from app/ui/util/AbstractValueDecoder.kt (a merged file):
// its header, sketch, comment, product rows, prices and the action bar.

@Composable
fun CalculationDetails(
    state: CalculationContent,
    onRetryNames: () -> Unit,
    canEdit: Boolean,
    onEditComment: (CalculationResponse) -> Unit,
) {
    // Every section below reads this one response. CalculationScreen calls this inside a Column,
    // so the call order here is the on-screen order from top to bottom.
    val response = state.response
    val rawType = response.productType
    val productType = ProductType.fromRaw(rawType)
    // An unknown product type shows the raw server value as the title.
    val title = if (productType != null) productTypeTitle(productType) else rawType
    // The subtitle is the label that calculationStatusLabel returns for the raw server status.
    ScreenHeader(title, calculationStatusLabel(response.status))
    // The sketch takes its colors from the loaded state, not from the theme.
    SketchPreview(response, state.colors)
    // Warnings render right under the sketch, and an empty list adds nothing.
    DimensionWarnings(response.warnings)
    var comment = response.comment
    // A blank comment counts as no comment.
    if (comment == null || comment.isBlank()) {
        comment = null
    }
    // An empty comment placeholder is shown only to users who can edit; others see no comment
    // block.
    val commentState = if (comment != null) {
        CommentState.Filled(comment, canEdit)
    } else if (canEdit) {
        CommentState.Empty
    } else {
        CommentState.Hidden
    }
    // The whole response is passed on click, and the card host takes its id to open the note
    // editor.
    CommentBlock(commentState, onClick = { onEditComment(response) })
    SectionHeader("\u0418\u0437\u0434\u0435\u043b\u0438\u0435")
    ProductDetails(state)
    // By this point ProductDetails has drawn its rows, with dashes for the names it lacks. The
    // retry goes to onRetryNames, which CalculationStateContent wires to the same reload as the
    // full-screen retry.
    if (state.namesFailed) {
        ErrorMessage(
            "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c \u0447\u0430\u0441\u0442\u044c \u043d\u0430\u0437\u0432\u0430\u043d\u0438\u0439 \u0438\u0437 \u0441\u043f\u0440\u0430\u0432\u043e\u0447\u043d\u0438\u043a\u0430",
            onRetryNames,
            topPadding = 12.dp,
        )
    }
    SectionHeader("\u0421\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u044c")
    // PriceSection may return early when there is no result, but MaterialsSection is still called
    // after it.
    PriceSection(state, canEdit)
    MaterialsSection(state)
}

/**
 * The editor view model defaults to a Koin-provided instance. It drives the quotation unlock in
 * the action bar, and its Unlocked state triggers a refresh there.
 */
@Composable
fun CalculationScreen(
    viewModel: CalculationViewModel,
    actions: CalculationActionsViewModel,
    editorViewModel: PositionEditorViewModel = koinViewModel(),
    onOpenEditor: (CalculationResponse, CurrencyMeta, Boolean) -> Unit,
    onClosed: () -> Unit,
    onActionEvent: (CalculationActionEvent) -> Unit,
    onEditComment: (CalculationResponse) -> Unit,
    onOpenOrder: (String?) -> Unit = {},
) {
    // Each of these three reads recomposes the screen whenever its flow emits.
    val state by viewModel.state.collectAsState()
    val closeEvent by viewModel.closeEvents.collectAsState()
    val actionEvent by actions.events.collectAsState()
    // Reloads the card each time the screen resumes, so returning from another screen shows fresh
    // data.
    RefreshOnResume(viewModel::refresh)
    // This fires once per distinct close event, and null means nothing is pending.
    LaunchedEffect(closeEvent) {
        if (closeEvent != null) {
            onClosed()
        }
    }
    // Copy outcomes go to the host and are then acknowledged. ActionEventEffect does both steps.
    ActionEventEffect(actionEvent, actions, onActionEvent)
    // The Box fills the screen. It holds a Column whose background and horizontal padding frame
    // both the scroll area and the action bar.
    Box(Modifier.fillMaxSize()) {
        Column(
            Modifier
                .fillMaxSize()
                .background(LocalAppColors.current.background)
                .padding(horizontal = ScreenContentPadding),
        ) {
            // The weighted scroll area keeps the action bar pinned beneath it.
            Column(
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 12.dp),
            ) {
                // canEdit reads canEditCalculation. viewModel::refresh, which is loadData, serves
                // both as the full retry and as the catalog names retry.
                CalculationStateContent(state, viewModel::refresh, viewModel.canEdit, onEditComment)
            }
            // Loading and failure states get no action bar, so its actions only ever see a loaded
            // response.
            val loaded = state as? CalculationContent
            if (loaded != null) {
                CalculationActionBar(
                    loaded.response,
                    viewModel,
                    actions,
                    editorViewModel,
                    onEdit = { onOpenEditor(loaded.response, loaded.currency, loaded.canManageProposals) },
                    onActionEvent = onActionEvent,
                    onOpenOrder = { onOpenOrder(loaded.response.orderId) },
                )
            }
        }
    }
}

@Composable
fun CalculationStateContent(
    state: ContentState2,
    onRetry: () -> Unit,
    canEdit: Boolean,
    onEditComment: (CalculationResponse) -> Unit,
) {
    when (state) {
        CalculationLoading -> LoadingIndicator()
        is ErrorContent -> {
            val failure = state.failure
            // This when is used as an expression, so it must cover every failure type the state
            // can hold. A ServerFailure with status 404 gets the not-found message, and any other
            // status, such as 500, gets the generic retry message.
            val message = when (failure) {
                is NetworkFailure ->
                    "\u041d\u0435\u0442 \u0441\u0432\u044f\u0437\u0438. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435"
                is AuthFailure ->
                    "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u044c \u0432\u0445\u043e\u0434. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0441\u0432\u044f\u0437\u044c \u0438 \u043e\u0442\u043a\u0440\u043e\u0439\u0442\u0435 \u0440\u0430\u0437\u0434\u0435\u043b \u0437\u0430\u043d\u043e\u0432\u043e"
                is ServerFailure -> if (failure.statusCode == 404) {
                    "\u041f\u043e\u0437\u0438\u0446\u0438\u044f \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d\u0430. \u0412\u043e\u0437\u043c\u043e\u0436\u043d\u043e, \u0435\u0451 \u0443\u0434\u0430\u043b\u0438\u043b\u0438 \u0438\u0437 \u0437\u0430\u043a\u0430\u0437\u0430"
                } else {
                    "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c \u043f\u043e\u0437\u0438\u0446\u0438\u044e. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437"
                }
            }
            ErrorMessage(message, retryAction(failure, onRetry))
        }
        is CalculationContent -> CalculationDetails(state, onRetry, canEdit, onEditComment)
    }
}

/**
 * KeyValueRow joins the unit after a space: value 3 with unit u shows as "3 u", and without a unit
 * the value stands alone. Each row gets 8 dp of space above it.
 */
@Composable
fun DetailRow(label: String, value: String, unit: String? = null) {
    KeyValueRow(label, value, Modifier.padding(top = 8.dp), suffix = unit)
}

@Composable
fun PriceSection(state: CalculationContent, canEdit: Boolean) {
    val response = state.response
    // cutting may be null, and both the waste mode row and the stock savings row below need it.
    val cutting: SnapshotCuttingView? = state.cutting
    val currency: CurrencyMeta = state.currency
    val result: CalculationResultResponse? = response.result
    // Without a result only a note is shown, because everything below needs prices.
    if (result == null) {
        InfoNote(
            if (canEdit) {
                "\u041f\u043e\u0437\u0438\u0446\u0438\u044f \u0435\u0449\u0451 \u043d\u0435 \u043f\u043e\u0441\u0447\u0438\u0442\u0430\u043d\u0430. \u041d\u0430\u0436\u043c\u0438\u0442\u0435 \u00ab\u0418\u0437\u043c\u0435\u043d\u0438\u0442\u044c\u00bb \u2014 \u043c\u0430\u0441\u0442\u0435\u0440 \u043f\u043e\u0441\u0447\u0438\u0442\u0430\u0435\u0442 \u0435\u0451 \u0438 \u0432\u0435\u0440\u043d\u0451\u0442 \u0446\u0435\u043d\u0443"
            } else {
                "\u041f\u043e\u0437\u0438\u0446\u0438\u044f \u0435\u0449\u0451 \u043d\u0435 \u043f\u043e\u0441\u0447\u0438\u0442\u0430\u043d\u0430, \u0446\u0435\u043d\u044b \u0443 \u043d\u0435\u0451 \u043f\u043e\u043a\u0430 \u043d\u0435\u0442. \u041f\u043e\u0441\u0447\u0438\u0442\u0430\u0442\u044c \u0435\u0451 \u043c\u043e\u0436\u0435\u0442 \u043c\u0435\u043d\u0435\u0434\u0436\u0435\u0440 \u0438\u043b\u0438 \u0432\u043b\u0430\u0434\u0435\u043b\u0435\u0446"
            },
            topPadding = 8.dp,
        )
        return
    }
    // Within the group the price row comes first, and cost and margin join only when the result
    // has them. Amounts are kopeck values formatted in the state's currency.
    val metrics = buildList {
        add(ListItem("\u0426\u0435\u043d\u0430", formatMoney(result.price, currency)))
        val cost = result.cost
        if (cost != null) {
            add(
                ListItem("\u0421\u0435\u0431\u0435\u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u044c", formatMoney(cost, currency)),
            )
        }
        val margin = result.margin
        // Margin is a fraction shown as a rounded percent and is hidden when null or exactly zero.
        // Example: 0.237 shows "24".
        val marginText = if (margin != null && margin != 0.0) {
            (margin * 100.0).roundToInt().toString()
        } else {
            null
        }
        // Rounding can give 0 for a small nonzero margin, which is still shown. For example, 0.004
        // shows "0" and -0.05 shows "-5".
        if (marginText != null) {
            add(ListItem("\u041c\u0430\u0440\u0436\u0430", marginText, "%"))
        }
    }
    // The metrics render as one group, so whenever there is a result the price row is present.
    GroupedItems(metrics)
    // The order total row and its note appear together, and only when the state holds a total for
    // the order.
    val orderTotal = state.orderTotal
    if (orderTotal != null) {
        DetailRow("\u0412 \u0437\u0430\u043a\u0430\u0437\u0435", formatMoney(orderTotal, currency))
        InfoNote(
            "\u041c\u0430\u0442\u0435\u0440\u0438\u0430\u043b\u044b \u043f\u043e\u0441\u0447\u0438\u0442\u0430\u043d\u044b \u043f\u043e \u043e\u0431\u0449\u0435\u0439 \u0437\u0430\u043a\u0443\u043f\u043a\u0435 \u0437\u0430\u043a\u0430\u0437\u0430",
            topPadding = 4.dp,
        )
    }
    // A blank price rule is dropped the same way as a blank comment, so only a non-blank rule gets
    // a row.
    var priceRule = result.priceRule
    if (priceRule == null || priceRule.isBlank()) {
        priceRule = null
    }
    if (priceRule != null) {
        DetailRow("\u041f\u0440\u0430\u0432\u0438\u043b\u043e \u0446\u0435\u043d\u044b", priceRule)
    }
    // The mode is read through a safe call, so a null cutting or a null mode skips the row. Inside
    // the branch, cutting is therefore known to be non-null and is read directly.
    val wasteMode = cutting?.wasteMode
    if (wasteMode != null) {
        val wastePercent = cutting.wastePercent
        // An unknown waste mode shows a dash, and the percent is appended only for the known
        // "WITH_JUNK" mode.
        var wasteText = PositionLabels.wasteModes[wasteMode]
        if (wasteText == null) {
            wasteText = "\u2014"
        } else if (wasteMode == "WITH_JUNK" && wastePercent != null) {
            wasteText = "$wasteText ($wastePercent%)"
        }
        DetailRow("\u0420\u0435\u0436\u0438\u043c \u043e\u0442\u0445\u043e\u0434\u0430", wasteText)
    }
    // For example, savings of 0 or -100 kopecks hide the row, while 1500 shows as formatted money.
    var stockSavings = cutting?.stockSavings
    // Savings appear only when positive.
    if (stockSavings == null || stockSavings <= 0L) {
        stockSavings = null
    }
    if (stockSavings != null) {
        DetailRow(
            "\u042d\u043a\u043e\u043d\u043e\u043c\u0438\u044f \u043d\u0430 \u043e\u0441\u0442\u0430\u0442\u043a\u0430\u0445 \u0441\u043a\u043b\u0430\u0434\u0430",
            formatMoney(stockSavings, currency),
        )
    }
    // Any status other than the two checked below, including DRAFT, shows no note.
    val status = response.status
    val canManageProposals = state.canManageProposals
    // Only "CALCULATED" and "LOCKED" get a note; for locked positions the text depends on whether
    // the user can manage proposals.
    val statusNote = if (status == "CALCULATED") {
        "\u0426\u0435\u043d\u0430 \u043f\u043e\u0441\u0447\u0438\u0442\u0430\u043d\u0430 \u043f\u043e \u043a\u0430\u0442\u0430\u043b\u043e\u0433\u0443 \u043d\u0430 \u043c\u043e\u043c\u0435\u043d\u0442 \u0440\u0430\u0441\u0447\u0451\u0442\u0430"
    } else if (status == "LOCKED") {
        // canManageProposals reads canRemoveQuotations, so users who may remove quotations see a
        // different text from everyone else.
        if (canManageProposals) {
            "\u041f\u043e\u0437\u0438\u0446\u0438\u044f \u0432\u0445\u043e\u0434\u0438\u0442 \u0432 \u043a\u043e\u043c\u043c\u0435\u0440\u0447\u0435\u0441\u043a\u043e\u0435 \u043f\u0440\u0435\u0434\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u0438 \u0437\u0430\u0431\u043b\u043e\u043a\u0438\u0440\u043e\u0432\u0430\u043d\u0430. \u0427\u0442\u043e\u0431\u044b \u0438\u0437\u043c\u0435\u043d\u0438\u0442\u044c \u0435\u0451, \u0443\u0434\u0430\u043b\u0438\u0442\u0435 \u041a\u041f \u043d\u0430 \u044d\u043a\u0440\u0430\u043d\u0435 \u00ab\u041f\u0440\u0435\u0434\u043b\u043e\u0436\u0435\u043d\u0438\u044f\u00bb"
        } else {
            "\u041f\u043e\u0437\u0438\u0446\u0438\u044f \u0432\u0445\u043e\u0434\u0438\u0442 \u0432 \u043a\u043e\u043c\u043c\u0435\u0440\u0447\u0435\u0441\u043a\u043e\u0435 \u043f\u0440\u0435\u0434\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u0438 \u0437\u0430\u0431\u043b\u043e\u043a\u0438\u0440\u043e\u0432\u0430\u043d\u0430 \u2014 \u0446\u0435\u043d\u0430 \u0437\u0430\u0444\u0438\u043a\u0441\u0438\u0440\u043e\u0432\u0430\u043d\u0430 \u0432 \u043d\u0451\u043c"
        }
    } else {
        null
    }
    if (statusNote != null) {
        InfoNote(statusNote, topPadding = 8.dp)
    }
}

/**
 * LaunchedEffect compares keys by equality, so an event equal to the previous one does not fire
 * again. A null event starts the effect but does nothing, and onEventHandled runs only after
 * onEvent returns.
 */
@Composable
fun ActionEventEffect(
    event: CalculationActionEvent?,
    actions: CalculationActionsViewModel,
    onEvent: (CalculationActionEvent) -> Unit,
) {
    // Each distinct event is handled once and then acknowledged, so the view model can clear it.
    LaunchedEffect(event) {
        if (event != null) {
            onEvent(event)
            actions.onEventHandled()
        }
    }
}

@Composable
fun ProductDetails(state: CalculationContent) {
    val response = state.response
    // Any catalog name may still be missing. Each null name falls back below to an ellipsis or a
    // dash.
    val names = state.names
    val namesLoading = state.namesLoading
    // Dimensions and quantity are shown in every case, each with its unit.
    DetailRow(
        "\u0420\u0430\u0437\u043c\u0435\u0440\u044b",
        formatSize(response.width, response.height),
        "\u043c\u043c",
    )
    DetailRow(
        "\u041a\u043e\u043b\u0438\u0447\u0435\u0441\u0442\u0432\u043e",
        response.quantity.toString(),
        "\u0448\u0442",
    )
    val layoutName = names.layoutName
    // The ellipsis appears only while names load and the response actually references a layout;
    // otherwise a dash marks the missing name.
    val layoutPending = namesLoading && response.layout != null
    DetailRow(
        "\u0420\u0430\u0441\u043a\u043b\u0430\u0434\u043a\u0430",
        layoutName ?: if (layoutPending) "\u2026" else "\u2014",
    )
    val systemName = names.systemName
    // System and glass names show the ellipsis whenever names are loading, with no reference
    // check.
    DetailRow(
        "\u0421\u0438\u0441\u0442\u0435\u043c\u0430",
        systemName ?: if (namesLoading) "\u2026" else "\u2014",
    )
    val colorName = names.colorName
    // Color follows the same rule as layout: the ellipsis needs both loading in progress and a
    // colorId on the response.
    val colorPending = namesLoading && response.colorId != null
    DetailRow("\u0426\u0432\u0435\u0442", colorName ?: if (colorPending) "\u2026" else "\u2014")
    val glassName = names.glassName
    DetailRow(
        "\u0421\u0442\u0435\u043a\u043b\u043e\u043f\u0430\u043a\u0435\u0442",
        glassName ?: if (namesLoading) "\u2026" else "\u2014",
    )
    // Rows are collected first and rendered afterwards, in the order of the add calls: opening,
    // the sash profile for non-windows, threshold, the profile row for windows, connector, then
    // sliding scheme.
    val rows = buildList {
        val productType = ProductType.fromRaw(response.productType)
        val layout = response.layout
        // Opening rows appear only for doors or for layouts with at least one opening sash.
        val hasOpening = productType == ProductType.DOOR || openingSashCount(layout) > 0
        var schemeText: String? = null
        if (hasOpening) {
            // Unknown direction codes are shown raw, and null gets its own default label.
            var opening = response.openingDirection
            if (opening == "OUTWARD") {
                opening = "\u041d\u0430\u0440\u0443\u0436\u0443"
            } else if (opening == "INWARD") {
                opening = "\u0412\u043d\u0443\u0442\u0440\u044c"
            } else if (opening == null) {
                opening = "\u0412\u043d\u0443\u0442\u0440\u044c (\u043f\u043e \u0443\u043c\u043e\u043b\u0447\u0430\u043d\u0438\u044e)"
            }
            add(DetailItem("\u041e\u0442\u043a\u0440\u044b\u0432\u0430\u043d\u0438\u0435", opening))
            // ConstructionType is the product type under another name, and constructionType reads
            // productType, so this is true only for a window product type.
            val isWindow = ConstructionType.fromRaw(response.constructionType) == ConstructionType.WINDOW
            if (!isWindow) {
                val direction = response.openingDirection
                var profileCode = response.sashProfile
                // Without an explicit profile the code is "Z" only for "INWARD"; every other
                // direction, including null, gives "T". Unknown codes are shown raw.
                if (profileCode == null) {
                    val outward = direction == "OUTWARD"
                    profileCode = "T"
                    if (!outward && direction == "INWARD") {
                        profileCode = "Z"
                    }
                }
                // For example, Z and T get their labels from PositionLabels.profiles, while a
                // stored profile such as X is shown as X.
                val profileLabel = PositionLabels.profiles[profileCode]
                val profileText = profileLabel ?: profileCode
                add(
                    DetailItem(
                        "\u041f\u0440\u043e\u0444\u0438\u043b\u044c \u0441\u0442\u0432\u043e\u0440\u043a\u0438",
                        profileText,
                    ),
                )
            }
            val threshold = response.threshold
            // All three states get a row, and null is shown as the default with-threshold caption.
            val thresholdText = when (threshold) {
                true -> "\u0421 \u043f\u043e\u0440\u043e\u0433\u043e\u043c"
                false -> "\u0411\u0435\u0437 \u043f\u043e\u0440\u043e\u0433\u0430"
                null -> "\u0421 \u043f\u043e\u0440\u043e\u0433\u043e\u043c (\u043f\u043e \u0443\u043c\u043e\u043b\u0447\u0430\u043d\u0438\u044e)"
            }
            add(DetailItem("\u041f\u043e\u0440\u043e\u0433", thresholdText))
            // Windows get this profile row in place of the sash profile row that other products
            // get above.
            if (isWindow) {
                val sashProfile = listOfNotNull("\u041e\u043a\u043e\u043d\u043d\u044b\u0439", null)
                    .joinToString(" \u00b7 ")
                add(
                    DetailItem(
                        "\u041f\u0440\u043e\u0444\u0438\u043b\u044c \u043f\u043e\u043b\u043e\u0442\u043d\u0430",
                        sashProfile,
                    ),
                )
            }
        }
        // Only CORNER_90 and TUBE get captions, and any other connector code is shown raw. A null
        // connector adds no row.
        var connector = response.connectorType
        if (connector != null) {
            if (connector == "CORNER_90") {
                connector = "\u041f\u043e\u0432\u043e\u0440\u043e\u0442 90\u00b0"
            } else if (connector == "TUBE") {
                connector = "\u0422\u0440\u0443\u0431\u0430"
            }
            // Any side other than "LEFT", including null, gets the second label.
            val side = if (response.connectorSide == "LEFT") {
                "\u0421\u043b\u0435\u0432\u0430"
            } else {
                "\u0421\u043f\u0440\u0430\u0432\u0430"
            }
            // The row joins the connector text and the side label with a middle dot.
            add(
                DetailItem(
                    "\u0421\u043e\u0435\u0434\u0438\u043d\u0438\u0442\u0435\u043b\u044c",
                    connector + " \u00b7 " + side,
                ),
            )
        }
        // The scheme row needs a slidingScheme. A present kit adds a caption, the quantity prefix
        // and the kit name after the scheme.
        val scheme = response.slidingScheme
        if (scheme != null) {
            var kit: SlidingHsKitDto? = response.slidingKit
            if (kit != null) {
                // A kit with a blank name counts as no kit.
                if (kit.name.isBlank()) {
                    kit = null
                }
                if (kit != null) {
                    val kitQuantity = kit.quantity
                    // The quantity prefix appears only above 1, and whole values lose their
                    // decimals. Example: 2.0 gives "2 × " and 1.5 gives "1.5 × ".
                    val quantity: Double? = if (kitQuantity > 1.0) kitQuantity else null
                    // The prefix stays empty when the factor is 1 or less, so a kit with factor
                    // 1.0 shows its name with no count.
                    var prefix: String? = null
                    if (quantity != null) {
                        prefix = (if (quantity % 1.0 == 0.0) quantity.toLong().toString() else quantity.toString()) +
                            " \u00d7 "
                    }
                    if (prefix == null) {
                        prefix = ""
                    }
                    schemeText = scheme + " \u00b7 \u043a\u043e\u043c\u043f\u043b\u0435\u043a\u0442 " + prefix + kit.name
                } else {
                    schemeText = scheme
                }
            } else {
                schemeText = scheme
            }
        }
        if (schemeText != null) {
            add(
                DetailItem(
                    "\u0421\u0445\u0435\u043c\u0430 \u0440\u0430\u0437\u0434\u0432\u0438\u0436\u043a\u0438",
                    schemeText,
                ),
            )
        }
    }
    // Each collected row renders without a unit.
    for (row in rows) {
        DetailRow(row.label, row.value)
    }
}

@Composable
fun SketchPreview(response: CalculationResponse, colors: SketchColors) {
    // The content description gives the width and height, so accessibility services can read the
    // sketch's size.
    val description = "\u042d\u0441\u043a\u0438\u0437 \u0438\u0437\u0434\u0435\u043b\u0438\u044f " + response.width +
        " \u043d\u0430 " + response.height + " \u043c\u0438\u043b\u043b\u0438\u043c\u0435\u0442\u0440\u043e\u0432"
    val layout = response.layout
    // With no layout there is no local spec, and the fallbacks further down take over.
    val spec = if (layout == null) {
        null
    } else {
        // Sliding products pass a tri-state: true with a scheme, false once out of "DRAFT" without
        // one, and null while still a draft. Other products pass null.
        val slidingInstalled = if (response.productType == "SLIDING") {
            if (response.slidingScheme != null) {
                true
            } else if (response.status != "DRAFT") {
                false
            } else {
                null
            }
        } else {
            null
        }
        // The arguments are positional, so their order must match SketchSpec. The colors come from
        // the state in the order primary, isDark, secondary.
        SketchSpec(
            response.productType,
            response.width,
            response.height,
            layout,
            response.frameShape,
            response.frameShapeSize,
            colors.primary,
            colors.isDark,
            colors.secondary,
            response.connectorType,
            response.connectorSide,
            slidingInstalled,
        )
    }
    // A locally drawn sketch takes priority. Without a layout a failed render shows a note, and
    // otherwise the remote image is loaded.
    if (spec != null) {
        Sketch(spec, description, Modifier.padding(top = 12.dp))
        return
    }
    if (response.renderStatus == "FAILED") {
        InfoNote(
            "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u043e\u043a\u0430\u0437\u0430\u0442\u044c \u044d\u0441\u043a\u0438\u0437. \u041e\u0442\u043a\u0440\u043e\u0439\u0442\u0435 \u043f\u043e\u0437\u0438\u0446\u0438\u044e \u0432 \u0432\u0435\u0431-\u043a\u0430\u0431\u0438\u043d\u0435\u0442\u0435",
            topPadding = 12.dp,
        )
        return
    }
    // RemoteImage uses only the source's id, the description and the modifier, and ignores the
    // padding and the two nulls.
    RemoteImage(ImageSource(response.imageUrl), description, Modifier.padding(top = 12.dp), 0f, null, null)
}

/**
 * Each remaining warning renders as a full-width secondary caption. An empty or all-blank list
 * renders nothing.
 */
@Composable
fun DimensionWarnings(warnings: List<DimensionWarning>) {
    // Warnings with blank messages are skipped.
    val visible = warnings.filter { !it.message.isBlank() }
    for (warning in visible) {
        AppText(
            warning.message,
            AppTypography.caption,
            Modifier.fillMaxWidth(1f).padding(top = 8.dp),
            LocalAppColors.current.textSecondary,
        )
    }
}
