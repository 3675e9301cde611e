/*
 * Packs several unrelated composable bodies into one Function3, where caseId picks the body that
 * invoke runs. Captured values and one flag sit in generic fields, and each case casts them back
 * to its own types. Invoke receives an optional list, a SlotComposer and an Int of change bits.
 * Each inline case reads those bits and then either emits UI through SlotComposerImpl or calls
 * skipToGroupEnd. Cases 2, 3 and 4 pass everything on to code elsewhere. Cases 0, 5 and 6 build
 * row nodes by hand, case 1 feeds a remembered lambda to a lazy column, and any other caseId shows
 * a list only when its state is non-null.
 */
package app.actions

import app.calculation.CalculationViewModel
import app.calculation.DuplicateInProgress
import app.calculation.DuplicateState
import app.catalog.CatalogRow
import app.checks.Preconditions
import app.customers.CustomerDetailViewModel
import app.customers.RestoreReference
import app.documents.DocumentActionsState
import app.flow.ComposerDefaults
import app.flow.SlotComposer
import app.flow.SlotComposerImpl
import app.flow.Updaters
import app.layout.Arrangements
import app.layout.PaddingModifiers
import app.layout.RowPolicies
import app.layout.SizeModifiers
import app.layout.WeightElement
import app.lists.LazyLists
import app.node.NodeSetters
import app.order.OrderStatus
import app.order.ui.CatalogScreens
import app.production.api.DocumentKind
import app.pelvabex.ui.LanviTixActions
import app.pelvabex.ui.LanviTixCallbacks
import app.pelvabex.ui.LanviTixState
import app.pelvabex.ui.PelvaBexScreens
import app.settings.TeamActionLambda
import app.settings.TeamUiState
import app.settings.TeamViewModel
import app.slots.ComposableSlot
import app.ui.Alignments
import app.ui.EmptyModifier
import app.ui.ModifierMaterializer
import app.ui3.ActionRow
import app.ui3.ColorLocals
import app.ui3.IconDrawingKt
import app.ui3.TextStyles
import app.ui3.WelnoMexColors
import app.ui3.WelnoMexText
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.calculations.data.CalculationResponse
import com.welnomex.mobile.feature.customers.data.CustomerDetail
import com.welnomex.mobile.feature.dashboard.data.RecentOrder
import com.welnomex.mobile.feature.settings.data.Invitation

/**
 * Several composable lambda bodies in one class; [caseId] selects the body that [invoke] runs.
 */
class ComposeCaseLambda(
    val capturedB: Any?,
    val capturedC: Any?,
    val flag: Boolean,
    val capturedA: Any?,
    val caseId: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Builds case 1. onEdit goes into capturedB, onDelete into capturedC, the actions flag into
     * flag and currencyMeta into capturedA, matching the casts that case makes.
     */
    constructor(
        currencyMeta: CurrencyMeta,
        actions: Boolean,
        onEdit: Function1<*, *>,
        onDelete: Function2<*, *, *>,
    ) : this(onEdit, onDelete, actions, currencyMeta, 1)

    /**
     * Builds case 5. order goes into capturedB, colors into capturedC, privacyMode into flag and
     * currencyMeta into capturedA, so privacyMode is the flag that masks the amount.
     */
    constructor(
        order: RecentOrder,
        currencyMeta: CurrencyMeta,
        privacyMode: Boolean,
        colors: WelnoMexColors,
    ) : this(order, colors, privacyMode, currencyMeta, 5)

    /**
     * p1 is read as a list only by case 1 and the fallback case, and p2 is the composer. p3 is the
     * change bitmask, and the cases that read it cast it to Int, so a null there throws.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Sentinel for a remembered slot that holds nothing yet; only case 1 compares against it.
        val empty = ComposerDefaults.empty
        val alwaysTrue = true
        when (caseId) {
            // Catalog row: first the title text, then a full-width bottom-aligned row of item
            // titles and optional labels, then the caller's content slot.
            0 -> {
                val row = capturedB as CatalogRow
                val content = capturedC as ComposableSlot
                val meta = capturedA as CurrencyMeta
                val composer = p2 as SlotComposer
                val changed = p3 as Int
                // Bit 0x10 set with bit 0x1 clear gives 16, which makes shouldRun false. For
                // example, changed = 0x10 gives false, while 0x11 or 0 gives true. shouldExecute
                // then takes the low bit and this value to decide between emitting and skipping.
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as SlotComposerImpl
                if (composerImpl.shouldExecute(changed and 1, shouldRun)) {
                    WelnoMexText.StyledText(row.title, TextStyles.title, null, 0L, 2, null, false, composer, 24576, 108)
                    val rowModifier = SizeModifiers.fillMaxWidth(EmptyModifier.instance, 1.0f)
                    val alignment = Alignments.bottom
                    val measurePolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, alignment, composer, 48)
                    // The key hash, local map and materialized modifier are read before
                    // startReusableNode and applied to the node by the setters below.
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                    val factory = NodeSetters.factory
                    // A node is created from the factory only while the composer is inserting; on
                    // recomposition the existing node is reused, and the setters update it either
                    // way.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    // The node is set up in a fixed order: measure policy, locals, key hash
                    // through setKey, init callback, then the modifier.
                    Updaters.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    Updaters.set(composer, localMap, NodeSetters.setLocalMap)
                    Updaters.setKey(composer, keyHash, NodeSetters.setKeyHash)
                    Updaters.initNode(composer, NodeSetters.onInit)
                    Updaters.set(composer, materialized, NodeSetters.setModifier)
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // Titles take the row width left beside the labels through a weight of 1 with
                    // fill set, plus 12 of padding.
                    val titleModifier = PaddingModifiers.padding(WeightElement(1.0f, true), 0.0f, 0.0f, 12.0f, 0.0f, 11)
                    val stable = CatalogRow.stable
                    CatalogRowItems.ItemTitles(row, titleModifier, composer, 0)
                    // Labels, which take the currency meta, are drawn only when flag is true. Each
                    // branch opens a replace group under its own key, so the two shapes keep
                    // separate slots, and the end(false) below closes whichever group was opened.
                    if (flag) {
                        composerImpl.startReplaceGroup(-55397838)
                        CatalogRowItems.ItemLabels(row, meta, composer, CurrencyMeta.`$stable` shl 3)
                    } else {
                        composerImpl.startReplaceGroup(-1717307990)
                    }
                    composerImpl.end(false)
                    // end(true) closes the row node, so content runs after the row and outside it.
                    composerImpl.end(true)
                    content.invoke(composer, 0)
                } else {
                    // Skipping keeps the group composed earlier as it was.
                    composerImpl.skipToGroupEnd()
                }
            }
            // Lazy column of catalog rows with edit and delete callbacks; flag carries the actions
            // value from the first secondary constructor.
            1 -> {
                val meta = capturedA as CurrencyMeta
                val onEdit = capturedB as Function1<*, *>
                val onDelete = capturedC as Function2<*, *, *>
                val rows = p1 as List<*>
                val composer = p2 as SlotComposer
                var changed = p3 as Int
                // When the caller left the rows change bits (0x6) clear, the composer checks rows
                // itself. It uses changed when bit 8 is clear and changedInstance when bit 8 is
                // set, then records 4 for changed or 2 for same. For example, changed = 0 with a
                // changed list becomes 4.
                if ((changed and 6) == 0) {
                    val rowsChanged = if ((changed and 8) == 0) {
                        (composer as SlotComposerImpl).changed(rows)
                    } else {
                        (composer as SlotComposerImpl).changedInstance(rows)
                    }
                    changed = changed or (if (rowsChanged) 4 else 2)
                }
                // 18 is 0x12: rows reported unchanged (2) and bit 0x10 set with bit 0x1 clear. For
                // example, changed = 0x12 gives shouldRun false, and 0x14 gives true.
                val shouldRun = (changed and 0x13) != 18
                val skipBit = changed and 1
                val composerImpl = composer as SlotComposerImpl
                if (composerImpl.shouldExecute(skipBit, shouldRun)) {
                    // Rows count as invalid when marked changed (4) with bit 8 clear, or when bit
                    // 8 is set and changedInstance reports a new instance. The non-short-circuit
                    // or makes every changed check here run on each pass, instead of stopping at
                    // the first true.
                    val invalid = ((changed and 0xe) == 4 || (changed and 8) != 0 && composerImpl.changedInstance(rows)) or
                        composerImpl.changedInstance(meta)
                    val canManage = flag
                    val invalidAll = invalid or composerImpl.changedBoolean(canManage) or
                        composerImpl.changed(onEdit) or composerImpl.changed(onDelete)
                    // The content lambda is cached in the remembered slot and rebuilt only when an
                    // input changed or the slot is still empty. An unchanged recomposition
                    // therefore hands lazyColumn the same lambda instance.
                    var listContent = composerImpl.rememberedValue()
                    if (invalidAll || listContent === empty) {
                        val rowsContent = CatalogRowsContent(rows, meta, canManage, onEdit, onDelete)
                        composerImpl.updateRememberedValue(rowsContent)
                        listContent = rowsContent
                    }
                    // Only the content lambda is supplied; every other argument is null or false.
                    @Suppress("UNCHECKED_CAST")
                    LazyLists.lazyColumn(
                        null, null, null, null, null, null, false, null,
                        listContent as Function1<Any?, Unit>, composer, 0, 511,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // The resend action of an invitation (moved to app/settings/TeamRows.kt).
            2 -> {
                val state = capturedB as TeamUiState
                val invitation = capturedC as Invitation
                val viewModel = capturedA as app.settings.TeamManagementViewModel
                val changed = p3 as Int
                // p2 is cast to the Compose runtime Composer here rather than SlotComposer, so
                // this case needs p2 to be that type.
                app.settings.resendAction(state, invitation, flag, viewModel, p2 as androidx.compose.runtime.Composer, changed)
            }
            // Arguments are reordered for the call: capturedB is the duplicate state, capturedC
            // the view model and capturedA the calculation response.
            3 -> app.calculation.card.duplicateAction(capturedB as DuplicateState, capturedC as CalculationViewModel, capturedA as CalculationResponse, flag, p2 as SlotComposer, p3 as Int)
            // A new CustomerDetailActions is built on every invocation from the four captured
            // values in constructor order, and p1 to p3 are forwarded unchanged.
            4 -> app.customers.CustomerDetailActions(capturedB, capturedC, flag, capturedA).invoke(p1, p2, p3)
            // Recent order entry: one row with the order number and amount, then a second row with
            // the customer and status label.
            5 -> {
                val order = capturedB as RecentOrder
                val meta = capturedA as CurrencyMeta
                val colors = capturedC as WelnoMexColors
                val composer = p2 as SlotComposer
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as SlotComposerImpl
                val applier = composerImpl.applier
                if (composerImpl.shouldExecute(changed and 1, shouldRun)) {
                    val arrangement = Arrangements.start
                    val alignment = Alignments.top
                    val measurePolicy = RowPolicies.rowMeasurePolicy(arrangement, alignment, composer, 0)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentLocalMap()
                    val modifier = EmptyModifier.instance
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeSetters.factory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    Updaters.set(composer, measurePolicy, setMeasurePolicy)
                    val setLocalMap = NodeSetters.setLocalMap
                    Updaters.set(composer, localMap, setLocalMap)
                    val boxedKeyHash: Int? = keyHash
                    val setKeyHash = NodeSetters.setKeyHash
                    Updaters.setKey(composer, boxedKeyHash, setKeyHash)
                    val onInit = NodeSetters.onInit
                    Updaters.initNode(composer, onInit)
                    val setModifier = NodeSetters.setModifier
                    Updaters.set(composer, materialized, setModifier)
                    // A null order number falls back to a fixed placeholder text, so the label is
                    // never empty.
                    val number = order.number
                    val numberText = number ?: "без номера"
                    val labelStyle = TextStyles.label
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // The weight is capped at Float.MAX_VALUE; at 1.0f it stays 1, so the number
                    // fills the space beside the amount.
                    WelnoMexText.StyledText(
                        numberText, labelStyle,
                        WeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true), 0L, 1, null,
                        false, composer, 24576, 104,
                    )
                    val amount = order.amount
                    // The two amount branches open replace groups with adjacent keys, so switching
                    // between a null and a present amount swaps groups instead of reusing slots. A
                    // null amount emits nothing.
                    if (amount == null) {
                        composerImpl.startReplaceGroup(1885291688)
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(1885291689)
                        // toLong drops any fraction before formatting, so an amount of 1250.7
                        // formats as 1250. When flag (privacy mode) is set, the formatted text is
                        // still computed but a fixed mask is shown instead.
                        val formatted = MoneyFormatting.formatMoney(amount.toLong(), meta)
                        WelnoMexText.StyledText(
                            if (flag) "••••" else formatted, TextStyles.amount, null, 0L, 0, null, false, composer,
                            0, 124,
                        )
                        composerImpl.end(false)
                    }
                    // Closes the first row; the second row, with 4 of padding, then holds the
                    // customer and status.
                    composerImpl.end(true)
                    val secondModifier = PaddingModifiers.padding(modifier, 0.0f, 4.0f, 0.0f, 0.0f, 13)
                    val secondPolicy = RowPolicies.rowMeasurePolicy(arrangement, alignment, composer, 0)
                    val secondKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val secondLocalMap = composerImpl.currentLocalMap()
                    val secondMaterialized = ModifierMaterializer.materialize(composer, secondModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updaters.set(composer, secondPolicy, setMeasurePolicy)
                    Updaters.set(composer, secondLocalMap, setLocalMap)
                    Updaters.setKey(composer, secondKeyHash, setKeyHash)
                    Updaters.initNode(composer, onInit)
                    Updaters.set(composer, secondMaterialized, setModifier)
                    // The customer text takes the row width through a weight and uses the
                    // secondary color, and the status label follows at its natural size.
                    val customer = order.customer
                    val bodyStyle = TextStyles.body
                    val mutedColor = colors.secondaryText
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    WelnoMexText.StyledText(
                        customer, bodyStyle,
                        WeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true), mutedColor, 1,
                        null, false, composer, 24576, 96,
                    )
                    val statuses = OrderStatus.all
                    WelnoMexText.StyledText(
                        OrderStatus.label(order.status), bodyStyle, null, colors.secondaryText, 0, null, false,
                        composer, 0, 116,
                    )
                    // Closes the second row node.
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            // Document card: a full-width row with title and PDF label, then a description chosen
            // by kind, an optional hint and the document actions.
            6 -> {
                val kind = capturedB as DocumentKind
                val colors = capturedC as WelnoMexColors
                val documentState = capturedA as DocumentActionsState
                val composer = p2 as SlotComposer
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                val skipBit = changed and 1
                val composerImpl = composer as SlotComposerImpl
                if (composerImpl.shouldExecute(skipBit, shouldRun)) {
                    val modifier = EmptyModifier.instance
                    val rowModifier = SizeModifiers.fillMaxWidth(modifier, 1.0f)
                    val alignment = Alignments.centerVertically
                    val measurePolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, alignment, composer, 48)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                    val factory = NodeSetters.factory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updaters.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    Updaters.set(composer, localMap, NodeSetters.setLocalMap)
                    Updaters.setKey(composer, keyHash, NodeSetters.setKeyHash)
                    Updaters.initNode(composer, NodeSetters.onInit)
                    Updaters.set(composer, materialized, NodeSetters.setModifier)
                    val title = CatalogScreens.documentTitle(kind)
                    val titleStyle = TextStyles.title
                    // flag switches the title between primary and secondary color, and the PDF
                    // label between its plain and arrowed form.
                    val titleColor = if (flag) colors.primaryText else colors.secondaryText
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    WelnoMexText.StyledText(
                        title, titleStyle, WeightElement(1.0f, true), titleColor, 0, null, false, composer, 0, 112,
                    )
                    val pdfLabel = if (flag) "PDF ›" else "PDF"
                    val pdfColor = colors.secondaryText
                    WelnoMexText.StyledText(pdfLabel, TextStyles.label, null, pdfColor, 0, null, false, composer, 0, 116)
                    composerImpl.end(true)
                    // The kind's ordinal picks one of three fixed descriptions for ordinals 0, 1
                    // and 2. Any other ordinal throws, so a new DocumentKind entry needs a branch
                    // here.
                    val ordinal = kind.ordinal
                    val description: String
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw androidx.fragment.app.d0_2()
                            }
                            description = "Что и сколько закупить под этот заказ"
                        } else {
                            description = "Как резать профиль: хлысты и детали всего заказа"
                        }
                    } else {
                        description = "Что и каких размеров делать в цехе"
                    }
                    val descriptionColor = colors.secondaryText
                    WelnoMexText.StyledText(
                        description, TextStyles.body, PaddingModifiers.padding(modifier, 0.0f, 2.0f, 0.0f, 0.0f, 13),
                        descriptionColor, 0, null, false, composer, 384, 112,
                    )
                    // When flag is false, a hint says the order has no calculated positions for
                    // the document. The true branch opens an empty group under its own key.
                    if (!flag) {
                        composerImpl.startReplaceGroup(1174766193)
                        CatalogScreens.hint(
                            "В заказе нет рассчитанных позиций для документа. Добавьте позицию и дождитесь расчёта",
                            colors.secondaryText, composer, 6,
                        )
                    } else {
                        composerImpl.startReplaceGroup(2058053979)
                    }
                    composerImpl.end(false)
                    // Document actions are emitted after the row for every kind and flag value.
                    CatalogScreens.documentActions(documentState, composer, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                // Any caseId outside 0 to 6 lands here, including negative values.
                val state = capturedB as LanviTixState?
                val actions = capturedC as LanviTixActions
                val callbacks = capturedA as LanviTixCallbacks
                val items = p1 as List<*>
                val composer = p2 as SlotComposer
                var changed = p3 as Int
                // Same rule as case 1: the change state for items is worked out here only when the
                // caller left bits 0x6 clear.
                if ((changed and 6) == 0) {
                    val itemsChanged = if ((changed and 8) == 0) {
                        (composer as SlotComposerImpl).changed(items)
                    } else {
                        (composer as SlotComposerImpl).changedInstance(items)
                    }
                    changed = changed or (if (itemsChanged) 4 else 2)
                }
                // As in case 1, the pattern 0x12 turns shouldRun false; for example, changed =
                // 0x12 gives false and 0x14 gives true.
                val shouldRun = if ((changed and 0x13) == 18) false else alwaysTrue
                val skipBit = changed and 1
                val composerImpl = composer as SlotComposerImpl
                if (composerImpl.shouldExecute(skipBit, shouldRun)) {
                    // With a null state nothing is drawn, but an empty replace group under its own
                    // key is still opened and closed.
                    if (state != null) {
                        composerImpl.startReplaceGroup(1845559745)
                        // Keeps the items change bits (0xe) from changed and ORs in 0x40,
                        // LanviTixActions.stable shifted by 6, and 0x8000. For example, changed =
                        // 0x4 with stable = 0 gives 0x8044.
                        val listFlags = (changed and 0xe) or 0x40 or (LanviTixActions.stable shl 6) or 0x8000
                        PelvaBexScreens.LanviTixList(items, state, actions, flag, callbacks, composer, listFlags)
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(1845644313)
                        composerImpl.end(false)
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
