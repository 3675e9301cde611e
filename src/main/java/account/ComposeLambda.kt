/*
 * Adapts one Compose function type to many screens: each instance holds four untyped captured
 * values and an integer selector, and invoke casts the captures to the types the selected case
 * expects, then forwards them with the Composer to a screen or component call. The secondary
 * constructors take the captures in other positions and reorder them into first through fourth,
 * and some of them fix the selector. Most cases delegate straight away. Cases 3, 9, 19 and the
 * default branch first check the changed bits and skip when the runtime allows it, and cases 9 and
 * the default branch also emit a layout node themselves and compose children into it.
 */
package account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.legal.AuthApiClient
import app.billing.ui.BillingViewModel
import app.calculation2.ActionDispatcher2
import app.calculation.StatesResetAction
import app.calculation2.TileComponents
import app.calculation2.WasteSectionsKt
import app.calcview.CalculationHeader
import app.calcview.CalculationLayouts
import app.calcview.CalculationSection
import app.calcview.CalculationViewState
import app.selrevio.ColorSelectionKt
import app.selrevio.SelreVioSelection
import app.contacts.ContactLayoutHost
import app.customerlist.CustomersScreens
import app.customers.CustomerDetailScreens
import app.customers.CustomerContent
import app.customers.ui.CustomerDetailUiState
import app.customers.CustomerDetailViewModel
import app.customers.CustomersViewModel
import app.filters.ShowOrdersAction
import app.formula.FiltersBar
import app.images.ImageViews
import app.legal2.AuthScreens
import app.legal2.LoginUiState
import app.navigation3.MainScreenKt
import app.navigation.NavigationState
import app.navigation.StateAction
import app.ui3.OptionListKt
import app.orderdetail.OrderDetailViewModel
import app.orders.DateRangeState
import app.orders.ui.OrderComposablesKt
import app.orders.OrderReportComposables
import app.orders.ui.OrderViewModel
import app.orders.PairedStateCallback
import app.reports.ProfitReportViewModel
import app.overlay.DismissOverlay
import app.remote2.PdfOptions
import app.navigation3.StateSetter
import app.documents.quotation.PrintPreviewComponents
import app.print.PrintPreviewState
import app.lengths.ProductionFilters
import app.lengths.ProductionUiState
import app.navigation.RouteController
import app.screens.FilterFields
import app.screens.OrderDetailScreens
import app.screens.PricingScreens
import app.screens.StickLengthFormat
import app.settings.ColorScheme
import app.settings.TenantSettingsScreens
import app.settings.TenantSettingsViewModel
import app.sketch.StateUpdateAction
import app.sticklength.ItemAction
import app.sticklength.StickLengthComposables
import app.sticklength.StickLengthListState
import app.pelvabex.ui.StickLengthSettingsState
import app.pelvabex.ui.StickLengthViewModel2
import app.pelvabex.ui.StickSheetState
import app.ui.ActionButtons
import app.ui.AppThemeLocals
import app.mapping.ColorValue
import app.shared.ComposeHelpers
import app.ui3.DatePickerComposables
import app.ui.ListUiState
import app.ui.TextStyles
import app.mapping2.UserRole
import com.welnomex.mobile.feature.customers.data.CustomerDetail
import com.welnomex.mobile.feature.pelvabex.data.StickLengthItem

/**
 * Composable content selected by [type]; the four captured values are read differently by each case.
 */
class ComposeLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val type: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Drops the extra Int and keeps the argument order as given, so the selector comes from the
     * last parameter.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, unused: Int, type: Int) :
        this(first, second, third, fourth, type)

    /**
     * Stores the function-typed third argument as first, and the other captures keep their slots;
     * for example, (a, b, f, d, 0, 4) gives first = f, second = a, third = b, fourth = d and type
     * 4.
     */
    constructor(second: Any?, third: Any?, first: Function1<*, *>, fourth: Any?, unused: Int, type: Int) :
        this(first, second, third, fourth, type)

    /**
     * Stores the function-typed second argument as first; for example, (a, f, c, d, 0, 6) gives
     * first = f, second = a, third = c, fourth = d and type 6.
     */
    constructor(second: Any?, first: Function1<*, *>, third: Any?, fourth: Any?, unused: Int, type: Int) :
        this(first, second, third, fourth, type)

    /**
     * Fixes the selector at 7, whose case reads second and third as Strings, fourth as the
     * ProfitReportViewModel and first as the callback, so these parameter types line up with that
     * case's casts.
     */
    constructor(second: String, third: String, fourth: ProfitReportViewModel, first: Function1<*, *>, unused: Int) :
        this(first, second, third, fourth, 7)

    /**
     * Fixes the selector at 3; a MutableState passed as fourth satisfies that case's cast to
     * State, because MutableState extends State.
     */
    constructor(second: CustomerContent, third: CustomerDetailViewModel, first: Function1<*, *>, fourth: MutableState<*>) :
        this(first, second, third, fourth, 3)

    /**
     * Fixes the selector at 17, where first is the callback and the two MutableStates hold the
     * filters and the nullable String used by FiltersBar.
     */
    constructor(second: ProductionUiState, first: Function1<*, *>, third: MutableState<*>, fourth: MutableState<*>) :
        this(first, second, third, fourth, 17)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Values 0 through 21 each have their own branch, and 22 or any other value, negative ones
        // included, falls to else, which expects the stick length captures.
        when (type) {
            0 -> {
                val onSelect = first as (Any?) -> Unit
                val role = second as UserRole
                val client = third as AuthApiClient
                val endAction = fourth as StateSetter
                // The delegating cases pass updateChangedFlags with a constant rather than the
                // incoming changed bits, so the callee receives the same flags on every call
                // whatever the caller reported.
                OptionListKt.OptionTable(onSelect, role, client, endAction, composer, updateChangedFlags(1))
            }
            1 -> {
                val blockHeight = second as ListUiState
                val onReorder = first as (Any?) -> Unit
                val configSheetState = third as ContactLayoutHost
                val formUpdater = fourth as () -> Unit
                OptionListKt.OptionList(blockHeight, onReorder, configSheetState, formUpdater, composer, updateChangedFlags(1))
            }
            2 -> {
                val onLogout = first as () -> Unit
                val onChangePassword = second as () -> Unit
                val viewModel = third as TenantSettingsViewModel
                val theme = fourth as ColorScheme
                TenantSettingsScreens.DrawerContent(onLogout, onChangePassword, viewModel, theme, composer, updateChangedFlags(1))
            }
            3 -> {
                val configSheetState = second as CustomerContent
                val result = third as CustomerDetailViewModel
                val dragLambda = first as (Any?) -> Unit
                val addBlockAtIndex = fourth as State<CustomerDetailUiState>
                // Runs the body unless the low two bits of changed equal 2, which marks the
                // arguments as unchanged, and bit 0 is forwarded as the force flag; for example,
                // changed = 2 may skip while changed = 3 always executes.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    CustomerDetailScreens.CustomerDetailContent(
                        configSheetState.customer, addBlockAtIndex.value, result, dragLambda, composer,
                        CustomerDetail.STABLE or 0x200)
                } else {
                    // Keeps the previously composed group as it is, so the customer content is not
                    // emitted again on this pass.
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val onChangeSheetState = second as (Composer, Int) -> Unit
                val setFormBlockHeight = third as () -> Unit
                val onDelete = first as (Any?) -> Unit
                val viewModel = fourth as CustomersViewModel
                CustomersScreens.CustomersScreen(onChangeSheetState, setFormBlockHeight, onDelete, viewModel, composer, updateChangedFlags(7))
            }
            5 -> {
                val uiState = second as LoginUiState
                val onEmailChange = first as (String) -> Unit
                val onPasswordChange = third as (String) -> Unit
                val onLogin = fourth as () -> Unit
                AuthScreens.loginFields(uiState, onEmailChange, onPasswordChange, onLogin, composer, updateChangedFlags(1))
            }
            6 -> {
                val value = second as String
                val format = third as () -> Unit
                val intValue = first as (String) -> Unit
                val viewModel = fourth as OrderViewModel
                OrderComposablesKt.showStatus(value, format, intValue, viewModel, composer, updateChangedFlags(4097))
            }
            7 -> {
                val state = second as String
                val message = third as String
                val settingsViewModel = fourth as ProfitReportViewModel
                val onColorSelected = first as (String) -> Unit
                OrderReportComposables.renderOrderReport(state, message, settingsViewModel, onColorSelected, composer, updateChangedFlags(513))
            }
            8 -> {
                val value = second as RouteController
                val plain = third as NavigationState
                val block = first as (Any?) -> Unit
                val destination = fourth as () -> Unit
                MainScreenKt.MainScaffold(value, plain, block, destination, composer, updateChangedFlags(1))
            }
            9 -> {
                val modifier = first as Modifier
                val positionState = second as MutableState<*>
                val content = third as (Composer, Int) -> Unit
                val overlay = fourth as DismissOverlay
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // On first composition the slot holds Composer.Empty, so a StateUpdateAction
                    // over positionState is built and stored; later passes reuse that same object,
                    // which keeps the callback identity stable for the modifier.
                    var onPositioned = composer.rememberedValue()
                    if (onPositioned === Composer.Empty) {
                        onPositioned = StateUpdateAction(8, positionState)
                        composer.updateRememberedValue(onPositioned)
                    }
                    // Hands the layout coordinates to the remembered action each time this box is
                    // positioned.
                    val positionedModifier = modifier.onGloballyPositioned(onPositioned as (LayoutCoordinates) -> Unit)
                    // A Box-style policy that centers its children; the true argument passes the
                    // incoming minimum constraints on to them.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, true)
                    // The key hash, the composition locals and the materialized modifier are read
                    // before the node starts, because the Updater calls below write them into it.
                    val compositeKeyHash = composer.currentCompositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(positionedModifier)
                    // When the composer is inserting, a new ComposeUiNode is created; otherwise
                    // the existing node at this position is reused and only updated.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set applies each value only when the node is new or the value
                    // differs from the last one applied, so unchanged policies and modifiers cost
                    // no node work.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    // reconcile runs its block on every pass, not only when a value changed.
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // Content and overlay are emitted between the node start and endNode, so both
                    // become children of this box and are placed by the centering policy.
                    content.invoke(composer, 0)
                    // This second remembered slot is matched by position, so the two
                    // rememberedValue reads must stay in this order on every composition or each
                    // would receive the other's stored action.
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss === Composer.Empty) {
                        onDismiss = StateAction(6, positionState)
                        composer.updateRememberedValue(onDismiss)
                    }
                    // The overlay receives the remembered StateAction over the same positionState
                    // as its dismiss callback.
                    overlay.Content(onDismiss as () -> Unit, composer, 6)
                    // Closes the node opened by startReusableNode; any path that skipped this call
                    // would leave the node open for the following emissions.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                val initialName = first as String
                val initialPhone = second as String
                val initialNotes = third as String
                val onValueChange = fourth as Function2<String?, String?, Unit>
                ComposeHelpers.ContactsContent(initialName, initialPhone, initialNotes, onValueChange, composer, updateChangedFlags(1))
            }
            11 -> {
                val tab = first as String
                val valueDimensions = second as ColorValue
                val isChange = third as DateRangeState
                val hideTopBar = fourth as Modifier
                DatePickerComposables.DateRangePicker(tab, valueDimensions, isChange, hideTopBar, composer, updateChangedFlags(1))
            }
            12 -> {
                val prefixLength = first as BillingViewModel
                val onSnapshot = second as () -> Unit
                val onDelete = third as Function2<String, String, Unit>
                val onDuplicate = fourth as () -> Unit
                PricingScreens.PricingScreen(prefixLength, onSnapshot, onDelete, onDuplicate, composer, updateChangedFlags(1))
            }
            13 -> {
                val value = first as PdfOptions
                val initialValue = second as PrintPreviewState
                val onChange = third as () -> Unit
                val block = fourth as PaddingValues
                PrintPreviewComponents.PrintOption(value, initialValue, onChange, block, composer, updateChangedFlags(1))
            }
            14 -> {
                val snapshot = first as String
                // A null count passes through to showWasteSettings as is, and optionDimensions and
                // configSheetState are cast to the same dispatcher type.
                val selectedOptionCount = second as Int?
                val optionDimensions = third as ActionDispatcher2
                val configSheetState = fourth as ActionDispatcher2
                WasteSectionsKt.showWasteSettings(snapshot, selectedOptionCount, optionDimensions, configSheetState, composer, updateChangedFlags(1))
            }
            15 -> {
                val tileWidth = second as List<Any?>
                val tileHeight = first as (Any?) -> Unit
                val onTileClick = third as () -> Unit
                val sshId = fourth as Modifier
                TileComponents.TileList(tileWidth, tileHeight, onTileClick, sshId, composer, updateChangedFlags(1))
            }
            16 -> {
                val customerColor = first as (Any?) -> Unit
                val customerList = second as () -> Unit
                val viewModel = third as OrderDetailViewModel
                val configSheetState = fourth as (Composer, Int) -> Unit
                OrderDetailScreens.OrderDetailContent(customerColor, customerList, viewModel, configSheetState, composer, updateChangedFlags(1))
            }
            17 -> {
                val state = second as ProductionUiState
                val uiState = first as (Any?) -> Unit
                val selectedOptionId = third as MutableState<ProductionFilters>
                val pricingState = fourth as MutableState<String?>
                // Unlike the other delegating cases, this one forwards the incoming changed bits
                // unchanged instead of a constant flag word.
                FiltersBar(state, uiState, selectedOptionId, pricingState, composer, changed)
            }
            18 -> {
                val painter = first as Painter
                val modifier = second as Modifier
                val alignment = third as Alignment
                val contentScale = fourth as ContentScale
                ImageViews.ImageContent(painter, modifier, alignment, contentScale, composer, updateChangedFlags(25017))
            }
            19 -> {
                val selectedColorId = first as List<Any?>
                val newColorId = second as SelreVioSelection
                val showSheet = third as MutableState<Boolean>
                val success = fourth as MutableState<String>
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Reading the state value during composition subscribes this group to it, so
                    // toggling showSheet recomposes the group with the new visibility.
                    val isSheetVisible = showSheet.value
                    // The PairedStateCallback over both states is built only on first composition
                    // and reused afterwards, the same remember pattern as in case 9.
                    var onChange = composer.rememberedValue()
                    if (onChange === Composer.Empty) {
                        onChange = PairedStateCallback(showSheet, success, 2)
                        composer.updateRememberedValue(onChange)
                    }
                    // The visibility is passed as a plain Boolean read above, while the remembered
                    // callback is what writes back into both states.
                    ColorSelectionKt.ProfileColorScreen(selectedColorId, newColorId, isSheetVisible,
                        onChange as (Any?) -> Unit, composer, 3072)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            20 -> {
                val header = first as CalculationHeader
                val windowTitle = second as CalculationViewState
                val section = third as CalculationSection
                val content = fourth as (Composer, Int) -> Unit
                CalculationLayouts.CalculationScaffold(header, windowTitle, section, content, composer, updateChangedFlags(3505))
            }
            21 -> {
                val message = first as ItemAction
                val text = second as StickLengthListState
                val columns = third as () -> Unit
                val rows = fourth as () -> Unit
                StickLengthComposables.StickLengthScreen(message, text, columns, rows, composer, updateChangedFlags(73))
            }
            else -> {
                // The default branch serves selector 22 and any other unmatched value, so these
                // four casts fail for captures meant for another case.
                val value = first as StickLengthItem
                val formattedDate = second as StickSheetState
                val llWindow = third as StickLengthSettingsState
                val sshId = fourth as StickLengthViewModel2
                // Uses the same skip rule as case 3; when the body is skipped, neither the caption
                // nor the editor or rows are emitted.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The column spans the full available width, stacks its children from the top
                    // and aligns them to the start edge.
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val compositeKeyHash = composer.currentCompositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // Two known type codes are replaced by the Cyrillic labels in the code, and
                    // any other code, an empty one included, is shown unchanged.
                    val prefix = value.type
                    var state = prefix
                    if (state == "ALUMINUM") {
                        state = "Алюминий"
                    } else if (state == "PVC") {
                        state = "ПВХ"
                    }
                    // For type "PVC" this yields "ПВХ · " followed by
                    // StickLengthFormat.describe(value); for an unknown type "X" it yields "X · "
                    // plus the same description.
                    val backgroundErrorContainer = "$state · ${StickLengthFormat.describe(value)}"
                    val style = TextStyles.caption
                    // consume reads the current theme colors at this point, so a change in the
                    // provided colors recomposes the caption.
                    val textPositiveColor = composer.consume(AppThemeLocals.LocalAppColors).secondaryText
                    ComposeHelpers.text(backgroundErrorContainer, style, null, textPositiveColor, 0, null, false, composer, 0, 116)
                    // Exactly one of the two branches is composed, chosen by the sheet's isEditing
                    // flag; the caption above appears in both.
                    if (formattedDate.isEditing) {
                        // The two replace groups have distinct keys, so toggling isEditing drops
                        // the old branch's slots and builds the other branch fresh instead of
                        // matching slots across branches.
                        composer.startReplaceGroup(799158747)
                        StickLengthComposables.StickLengthEditor(
                            StickLengthItem.STABLE or (StickLengthSettingsState.STABLE shl 3) or 0x1000,
                            composer, value, llWindow, sshId, formattedDate)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(799241579)
                        // itemFlags is shared by the rows call and the actions call, and the
                        // settings flag is shifted further for the rows; keep these shifts in step
                        // with each callee's parameter order if arguments move.
                        val itemFlags = StickLengthItem.STABLE shl 3
                        StickLengthComposables.StickLengthRows(
                            (StickLengthSettingsState.STABLE shl 6) or itemFlags or 0x1000,
                            composer, value, llWindow, sshId, formattedDate)
                        // Action buttons appear only in the read-only branch, below the rows, and
                        // receive the sheet state, the item and the view model.
                        StickLengthComposables.StickLengthActions(formattedDate, value, sshId, composer, itemFlags or 0x200)
                        composer.endReplaceGroup()
                    }
                    // Closes the column node, so the caption and whichever branch ran become its
                    // children.
                    composer.endNode()
                } else {
                    // Skips the whole column, keeping the previously emitted caption and branch as
                    // they were.
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
