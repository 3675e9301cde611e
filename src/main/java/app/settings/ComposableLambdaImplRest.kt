/*
 * Renders several composable bodies from one class: four captured values and a case index are
 * fixed at construction, and invoke casts its three arguments and routes by caseIndex to the
 * matching private method. Each method first casts captureA to captureD to the types it expects,
 * so a value in the wrong slot fails with ClassCastException. This is why the secondary
 * constructor exists for index 7. Each method computes a shouldRun value from its flags, and calls
 * composerImpl.T() when Q(changed and 1, shouldRun) returns false. Several values are rebuilt only
 * when a check on their inputs returns true or N() returns the marker b1.m_2.a, and the rebuilt
 * value is then passed to j0.
 */
package app.settings

import app.flow.d3_2
import app.calculation2.CalcWizardUiState
import app.calculation2.CalculationWizardViewModel
import app.calculation2.CallbackDispatcher
import app.calculation2.MaterialsCatalog
import calculation.WizardContent
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.customers.data.CustomerSuggestItem
import com.welnomex.mobile.feature.pricing.data.PricingRule
import com.welnomex.mobile.feature.pricing.data.PricingRuleVersion
import com.welnomex.mobile.feature.production.data.CuttableMaterial
import com.welnomex.mobile.feature.production.data.StockLengthGroup
import com.welnomex.mobile.feature.production.data.StockLengthOption
import com.welnomex.mobile.feature.production.data.StockLengthSystem
import com.welnomex.mobile.feature.settings.data.Invitation
import commonui.EmptyHint
import commonui.HintText
import commonui.LengthChip
import commonui.LengthEditor
import commonui.ValueRow
import customers.CustomerFormState
import app.customers.CustomerSuggestViewModel
import customers.SuggestionActions
import customers.SuggestionSummary
import app.ui.screens.DashboardUiState
import app.ui.screens.DashboardViewModel
import dashboardscreen.DashboardContent
import dates.formatDate
import designsystem.CalloutDivider
import designsystem.CalloutText
import designsystem.LabeledText
import designsystem.LocalWinSumColors
import designsystem.PrimaryButton
import designsystem.SecondaryButton
import designsystem.StatusTone
import designsystem.TextStyles
import app.ui3.WelnoMexColors
import app.ui3.WelnoMexWindowSize
import drawerui.DrawerOffsetLambda
import app.diagram.SketchDrawing
import fieldkeys.FieldKey
import mainscreen.DrawerCloseLambda
import mainscreen.DrawerHost
import moneyformat.formatMoney
import app.transfer.NegotiatedConfirm
import offline.DrawerContentLambda
import orderactions.ConfirmPriceAction
import app.orders.ui.OrderActionsUiState
import orderui.OrderActionCallbacks
import app.pricing2.PricingRulesUiState
import app.pricing2.PricingRulesViewModel
import pricing.VersionBody
import pricing.VersionEditorDialog
import pricing.VersionSummary
import pricingmodel.PricingRuleBody
import rolelabels.roleTitle
import roles.TeamRole
import sketch.CellInspectorPanel
import app.sketch.CellInspectorState
import app.sketch.ConstructorCanvas
import sketch.ConstructorCanvasOverlay
import app.sketch.CoordinateUpdateJob
import sketch.NotesLayer
import app.sketch.PointerInputHandler
import app.sketch.SketchEditorActions
import app.sketch.SketchEditorUiState
import sketch.StateSetterLambda
import app.geometry.LayoutCellRect
import sketchmath.drawingFor
import sketchmath.roundMm
import sketchplan.SketchScale
import app.units.Editability
import stockactions.LengthChipClick
import stockcatalog.OrderedLengthSummary
import stockcatalog.StockLengthGroupRow
import app.lengths.StockLengthViewModel
import app.lengths.StockLengthsUiState
import tabs.TabsState

/**
 * The cases of [ComposableLambdaImpl] whose callees their parts don't declare (the sketch board's canvas, overlay,
 * notes layer and cell inspector; the duplicate-customer callout; the negotiated-price callout; the drawer host; the
 * pricing rule card with its version editor; the calculation wizard content), moved out unchanged so that the rest of
 * [ComposableLambdaImpl] compiles. This file stays out of the build until those exist.
 */
internal class ComposableLambdaImplRest(
    @JvmField val captureA: Any?,
    @JvmField val captureB: Any?,
    @JvmField val captureC: Any?,
    @JvmField val captureD: Any?,
    @JvmField val caseIndex: Int,
) : za.q {
    /**
     * The arguments are reordered on purpose: pricingRuleCard reads captureB as WelnoMexColors,
     * captureC as the view model and captureD as the UI state. Passing them in declared order
     * would fail the casts.
     */
    constructor(rule: PricingRule, viewModel: PricingRulesViewModel, draft: PricingRulesUiState, colors: WelnoMexColors) :
        this(rule, colors, viewModel, draft, 7)


    /**
     * Routes on caseIndex, which is fixed at construction. The casts of scope, composer and
     * changed must match what the chosen method expects, so a mismatched argument throws
     * ClassCastException before anything is drawn. Any index not listed, such as 1 or 3, returns
     * ka.z_2.a and never touches the composer.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        return when (caseIndex) {
            0 -> invitationRow(scope as c0.b0_2, composer as b1.n_2, changed as Int)
            2 -> textFieldHighlight(scope as s1.p_2, composer as b1.n_2)
            4 -> dashboardRefreshContent(scope as c0.v_2, composer as b1.n_2, changed as Int)
            5 -> negotiatedPriceCallout(scope as c0.b0_2, composer as b1.n_2, changed as Int)
            6 -> drawerBoxContent(scope as c0.y_2, composer as b1.n_2, changed as Int)
            // Index 7 is the one the secondary constructor passes, so a card built through that
            // constructor lands here with its captures in the order pricingRuleCard casts them.
            7 -> pricingRuleCard(scope as c0.b0_2, composer as b1.n_2, changed as Int)
            else -> ka.z_2.a
        }
    }

    /**
     * Draws the sketch editor's work field inside scope. It reads the sizes from scope.c() and
     * scope.b() and hands a CoordinateUpdateJob to b1.u_2.i with four keys. The canvas and overlay
     * are drawn only when both a drawing and a scale exist. The notes layer is drawn on every run,
     * and the cell inspector panel is added when ui.cellInspector is set.
     */
    private fun sketchBoard(scope: c0.y_2, composer: b1.n_2, flags: Int): Any {
        val emptyMarker = b1.m_2.a
        val unit = ka.z_2.a
        val windowSize = captureA as WelnoMexWindowSize
        val actions = captureB as SketchEditorActions
        val ui = captureC as SketchEditorUiState
        val cell = captureD as CellInspectorState
        var changed = flags
        // When the caller set neither bit of mask 6, g(scope) decides which bit is added: 4 if it
        // returns true, 2 otherwise.
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as b1.m0_2).g(scope)) 4 else 2
        }
        // Worked example: flags 0 with g(scope) true gives changed 4, and 4 and 0x13 is 0, so
        // shouldRun is true. Flags 18 skips the fold because 18 and 6 is 2, and 18 and 0x13 is 18,
        // so shouldRun is false.
        val shouldRun = (changed and 0x13) != 18
        val composerImpl = composer as b1.m0_2
        if (composerImpl.Q(changed and 1, shouldRun)) {
            val keys = arrayOfNulls<Any>(4)
            // The sizes are converted to Double once, so the same values serve as keys and as
            // CoordinateUpdateJob arguments.
            val maxWidth = scope.c().toDouble()
            val maxHeight = scope.b().toDouble()
            keys[0] = maxWidth
            keys[1] = maxHeight
            keys[2] = windowSize.widthClass
            keys[3] = windowSize.heightClass
            // Boolean or is not short-circuiting, so all four checks run even after an earlier one
            // returns true.
            val invalid = composerImpl.g(actions) or composerImpl.c(maxWidth) or composerImpl.c(maxHeight) or composerImpl.i(windowSize)
            var applyGesture = composerImpl.N()
            // A new job is built only when a check returned true or N() gave the marker; otherwise
            // the value from N() is reused as is.
            if (invalid || applyGesture === emptyMarker) {
                val updateJob = CoordinateUpdateJob(actions, maxWidth, maxHeight, windowSize, null)
                composerImpl.j0(updateJob)
                applyGesture = updateJob
            }
            b1.u_2.i(keys, applyGesture as za.p_2, composer)
            val plan = ui.workFieldPlan
            val planChanged = composerImpl.g(plan)
            var layoutResult1 = composerImpl.N()
            // The drawing is rebuilt only when g(plan) returns true or on the marker. A null plan
            // stores null, which later skips the canvas branch.
            if (planChanged || layoutResult1 === emptyMarker) {
                layoutResult1 = if (plan != null) drawingFor(plan, FieldKey.WORK_FIELD) else null
                composerImpl.j0(layoutResult1)
            }
            val sketchDrawing0 = layoutResult1 as SketchDrawing?
            val scale = ui.scaleFor(plan)
            // Both branches pair one Z call with one q(false), each with its own key, so the group
            // calls match whichever path runs.
            if (sketchDrawing0 != null && scale != null) {
                composerImpl.Z(1376883677)
                // changed and 0xe keeps only bits 1 to 3, so changed 4 gives 4, and 0x1040 or 0x40
                // is added on top for the two calls.
                val scopeFlags = changed and 0xe
                val scaleStable = SketchScale.`$stable`
                ConstructorCanvas(scope, ui, actions, sketchDrawing0, scale, maxWidth, maxHeight, composer, scopeFlags or 0x1040)
                ConstructorCanvasOverlay(scope, ui, scale, actions, composer, scopeFlags or 0x40)
                composerImpl.q(false)
            } else {
                composerImpl.Z(1377295946)
                composerImpl.q(false)
            }
            val notes = ui.notes
            val selectedNote = ui.selectedNote
            val noteMode = ui.noteMode
            val scopeFlags = changed and 0xe
            NotesLayer(scope, notes, selectedNote, noteMode, actions, composer, scopeFlags or 0x1000)
            val cellInspector = ui.cellInspector
            // This branch returns early after its own q(false), so the trailing Z(1377801276) and
            // q(false) pair runs only when ui.cellInspector is null.
            if (cellInspector != null) {
                composerImpl.Z(1377801277)
                val cells = ui.geometry?.cells
                // A null geometry falls back to la.s_2.i, so the search below still has something
                // to iterate.
                val cellList = (cells ?: la.s_2.i) as Iterable<*>
                val selectedId = ui.selection?.cellId
                // First cell matching the selection that is not hidden
                var mode: Any? = null
                for (candidate in cellList) {
                    val rect = candidate as LayoutCellRect
                    // A hidden cell is skipped even when its id matches the selection, so it
                    // produces no dimensions text.
                    if (rect.id == selectedId && !rect.hidden) {
                        mode = candidate
                        break
                    }
                }
                val layoutCellRect0 = mode as LayoutCellRect?
                val drawingDimensions0 = if (layoutCellRect0 == null) {
                    null
                } else {
                    val size = layoutCellRect0.size
                    roundMm(size.width).toString() + " × " + roundMm(size.height).toString() + " мм"
                }
                // The panel gets scopeFlags with no extra bits, unlike the canvas, overlay and
                // notes calls.
                CellInspectorPanel(scope, cell, cellInspector, drawingDimensions0, maxHeight, actions, composer, scopeFlags)
                composerImpl.q(false)
                return unit
            }
            composerImpl.Z(1377801276)
            composerImpl.q(false)
        } else {
            // Reached when Q returns false; nothing is drawn in that pass.
            composerImpl.T()
        }
        return unit
    }

    /**
     * Draws the warning callout for a matching customer suggestion. The summary sits between two
     * WARNING dividers, followed either by a fixed text while form.addingDuplicate is true or by
     * SuggestionActions. SuggestionActions receives the view model and the callback cast from
     * captureD.
     */
    private fun duplicateCustomerCallout(scope: c0.b0_2, composer: b1.n_2, flags: Int): Any {
        val unit = ka.z_2.a
        val suggestion = captureA as CustomerSuggestItem
        val form = captureB as CustomerFormState
        val vm = captureC as CustomerSuggestViewModel
        val suppressDuplicateDialog = captureD as za.p_2
        // No bit is folded in from scope here. Flags 16 gives shouldRun false, because 16 and 0x11
        // is 16, while flags 0 or 17 gives true.
        val shouldRun = (flags and 0x11) != 16
        val composerImpl = composer as b1.m0_2
        if (composerImpl.Q(flags and 1, shouldRun)) {
            val tone = StatusTone.WARNING
            CalloutDivider(tone, null, composer, 6)
            // itemStable is passed as SuggestionSummary's flags and, with 0x40 added, as
            // SuggestionActions' flags.
            val itemStable = CustomerSuggestItem.`$stable`
            SuggestionSummary(suggestion, null, composer, itemStable, 2)
            CalloutDivider(tone, null, composer, 6)
            if (form.addingDuplicate) {
                composerImpl.Z(1119906642)
                CalloutText("Добавляем нового клиента с тем же номером", null, composer, 6)
                composerImpl.q(false)
            } else {
                composerImpl.Z(1119997255)
                SuggestionActions(suggestion, vm, suppressDuplicateDialog, composer, itemStable or 0x40)
                composerImpl.q(false)
            }
        } else {
            composerImpl.T()
        }
        return unit
    }

    /**
     * Formats the totals before and after the change, and the negotiated price, with the same
     * CurrencyMeta. It embeds all three in one callout text and adds a confirm button wired to
     * callbacks.onConfirmPrice.
     */
    private fun negotiatedPriceCallout(scope: c0.b0_2, composer: b1.n_2, flags: Int): Any {
        val unit = ka.z_2.a
        val proposal = captureA as NegotiatedConfirm
        val meta = captureB as CurrencyMeta
        val ui = captureC as OrderActionsUiState
        val callbacks = captureD as OrderActionCallbacks
        val shouldRun = (flags and 0x11) != 16
        val composerImpl = composer as b1.m0_2
        if (composerImpl.Q(flags and 1, shouldRun)) {
            val build0 = formatMoney(proposal.before, meta)
            val build1 = formatMoney(proposal.after, meta)
            val formatMoney2 = formatMoney(proposal.price, meta)
            CalloutText(
                "Состав заказа изменился после согласования цены. Расчётный итог был ${build0}, стал ${build1}. Цены изделий подогнаны под договорную цену ${formatMoney2}. Подтвердите её или измените.",
                null,
                composer,
                0,
            )
            // The progress label appears only when an action is running and that action is
            // ConfirmPriceAction; progress of any other action keeps the normal label.
            val confirmPriceLabel = if (ui.inProgress && ui.pendingAction == ConfirmPriceAction) {
                "Подтверждаем…"
            } else {
                "Подтвердить цену"
            }
            // A callback of another type throws ClassCastException here, before the button is
            // drawn.
            val onConfirm = callbacks.onConfirmPrice as za.a_2
            val padding = 12f
            PrimaryButton(confirmPriceLabel, onConfirm, c0.d_2.z(s1.m_2.b, padding, 0.0f, padding, padding, 2), false, composer, 384, 8)
        } else {
            composerImpl.T()
        }
        return unit
    }

    /**
     * While drawerClosed holds false, it draws DrawerHost and then a box whose layer modifier
     * takes DrawerOffsetLambda, and invokes composable0 inside that box. It then adds a scrim with
     * a pointer handler built from DrawerCloseLambda.
     */
    private fun drawerBoxContent(scope: c0.y_2, composer: b1.n_2, flags: Int): Any {
        val emptyMarker = b1.m_2.a
        val unit = ka.z_2.a
        val vm = captureA as TabsState
        // Both holders are cast to b1.f1_2, and their value is cast to Boolean again at each read
        // below.
        val drawerClosed: d3_2 = captureB as b1.f1_2
        val isTablet = captureC as b1.f1_2
        val composable0 = captureD as m1.d_2
        var changed = flags
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as b1.m0_2).g(scope)) 4 else 2
        }
        val shouldRun = (changed and 0x13) != 18
        val composerImpl = composer as b1.m0_2
        if (composerImpl.Q(changed and 1, shouldRun)) {
            // The width is 0.35 of what p3.a_2.g returns for scope.b; for 800 that gives 280.
            val offlineDrawerWidth = p3.a_2.g(scope.b) * 0.35f
            if (!(drawerClosed.value as Boolean)) {
                composerImpl.Z(891371666)
                // DrawerHost is called before the box node is started, not inside it.
                DrawerHost(m1.i_2.d(1923503488, DrawerContentLambda(17, vm, isTablet), composer), composer, 6)
            } else {
                composerImpl.Z(1862804362)
            }
            // This q(false) closes whichever Z branch ran above, since neither branch closes its
            // own.
            composerImpl.q(false)
            val fillMaxSize = c0.a2_2.c
            // The offset lambda is rebuilt when i(vm) or d(offlineDrawerWidth) returns true, or on
            // the marker. drawerClosed is not checked, so the stored lambda keeps the holder it
            // was built with.
            val invalid = composerImpl.i(vm) or composerImpl.d(offlineDrawerWidth)
            var offsetBlock = composerImpl.N()
            if (invalid || offsetBlock === emptyMarker) {
                offsetBlock = DrawerOffsetLambda(vm, offlineDrawerWidth, drawerClosed, 2)
                composerImpl.j0(offsetBlock)
            }
            val layerModifier = z1.y_2.m(fillMaxSize, offsetBlock as za.l_2)
            // Box node: policy, composition locals, key hash and modifier
            val boxPolicy = c0.r_2.d(s1.c_2.i, false)
            val keyHash = composerImpl.T.hashCode()
            val locals = composerImpl.m()
            val materialized = s1.a_2.c(composer, layerModifier)
            val nodeFactory = s2.f_2.b
            composerImpl.c0()
            // S selects between l(nodeFactory) and m0(), and both paths are followed by the same
            // five b1.u_2 calls.
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.m0()
            }
            b1.u_2.F(composer, boxPolicy, s2.f_2.f)
            b1.u_2.F(composer, locals, s2.f_2.e)
            b1.u_2.w(composer, keyHash, s2.f_2.g)
            b1.u_2.B(composer, s2.f_2.h)
            b1.u_2.F(composer, materialized, s2.f_2.d)
            // The content is invoked before the scrim branch, so the scrim is emitted after it
            // within the same box.
            composable0.invoke(composer, 0)
            if (!(drawerClosed.value as Boolean)) {
                composerImpl.Z(-1753906482)
                val scrimModifier = c0.w_2.a.b()
                var onScrimClick = composerImpl.N()
                // The close callback is built only on the marker, so a later change to isTablet
                // does not rebuild it.
                if (onScrimClick === emptyMarker) {
                    onScrimClick = DrawerCloseLambda(5, isTablet)
                    composerImpl.j0(onScrimClick)
                }
                val closeDrawer = onScrimClick as za.a_2
                c0.r_2.a(m2.g0_2.b(scrimModifier, unit, PointerInputHandler(2, closeDrawer)), composer, 0)
            } else {
                composerImpl.Z(1463531568)
            }
            composerImpl.q(false)
            // q(false) closes the scrim branch group, and q(true) pairs with the c0() call that
            // started the box.
            composerImpl.q(true)
        } else {
            composerImpl.T()
        }
        return unit
    }

    /**
     * Draws one pricing rule. A row holds the rule name and a status caption. Below it comes the
     * published version's summary and body, or an empty hint when there is none.
     * VersionEditorDialog follows when viewModel.canEdit is true and draft.editingVersion is null.
     */
    private fun pricingRuleCard(scope: c0.b0_2, composer: b1.n_2, flags: Int): Any {
        val unit = ka.z_2.a
        val rule = captureA as PricingRule
        val colors = captureB as WelnoMexColors
        val viewModel = captureC as PricingRulesViewModel
        val draft = captureD as PricingRulesUiState
        val shouldRun = (flags and 0x11) != 16
        val composerImpl = composer as b1.m0_2
        if (composerImpl.Q(flags and 1, shouldRun)) {
            // Row node: policy, composition locals, key hash and modifier
            val rowPolicy = c0.t1_2.a(c0.j_2.a, s1.c_2.r, composer, 0)
            val keyHash = composerImpl.T.hashCode()
            val locals = composerImpl.m()
            val modifier = s1.a_2.c(composer, s1.m_2.b)
            val nodeFactory = s2.f_2.b
            composerImpl.c0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.m0()
            }
            b1.u_2.F(composer, rowPolicy, s2.f_2.f)
            b1.u_2.F(composer, locals, s2.f_2.e)
            b1.u_2.w(composer, keyHash, s2.f_2.g)
            b1.u_2.B(composer, s2.f_2.h)
            b1.u_2.F(composer, modifier, s2.f_2.d)
            val ruleName = rule.name
            val nameStyle = TextStyles.subtitle
            if (!(1.0f > 0.0)) {
                d0.a_2.a("invalid weight; must be greater than zero")
            }
            LabeledText(ruleName, nameStyle, c0.g1(1.0f, true), 0L, 1, null, false, composer, 24576, 104)
            // Text and color both test rule.isActive, so the caption and its color always agree.
            LabeledText(
                if (rule.isActive) "активно" else "выключено",
                TextStyles.caption,
                null,
                if (rule.isActive) colors.accent else colors.muted,
                0,
                null,
                false,
                composer,
                0,
                116,
            )
            // q(true) pairs with c0() above; the version block and the dialog are emitted after
            // the row node.
            composerImpl.q(true)
            val version = rule.publishedVersion
            // A rule with no published version gets only the hint; VersionSummary and VersionBody
            // are not called.
            if (version == null) {
                composerImpl.Z(-171340051)
                EmptyHint("Опубликованной версии нет", 6, composer, 54, 0)
                composerImpl.q(false)
            } else {
                composerImpl.Z(-171120974)
                VersionSummary(version, composer, PricingRuleVersion.`$stable`)
                VersionBody(version.body, composer, PricingRuleBody.`$stable`)
                composerImpl.q(false)
            }
            // Both branches leave a group open, and the single q(false) below closes it.
            if (viewModel.canEdit && draft.editingVersion == null) {
                composerImpl.Z(-559704867)
                VersionEditorDialog(rule, draft, viewModel, composer, PricingRule.`$stable` or 0x240)
            } else {
                composerImpl.Z(-170948056)
            }
            composerImpl.q(false)
        } else {
            composerImpl.T()
        }
        return unit
    }

    /**
     * Reads the wizard state and the String held by openImportDialog, then passes them to
     * WizardContent with the view model and catalog. An onTextChange built as
     * StateSetterLambda(17, openImportDialog) is passed along with them.
     */
    private fun calculationWizardContent(scope: c0.b0_2, composer: b1.n_2, flags: Int): Any {
        val emptyMarker = b1.m_2.a
        val unit = ka.z_2.a
        val viewModel = captureA as CalculationWizardViewModel
        val materialsCatalog = captureB as MaterialsCatalog
        val openImportDialog = captureC as b1.f1_2
        val state: d3_2 = captureD as b1.f1_2
        var changed = flags
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as b1.m0_2).g(scope)) 4 else 2
        }
        val shouldRun = (changed and 0x13) != 18
        val composerImpl = composer as b1.m0_2
        if (composerImpl.Q(changed and 1, shouldRun)) {
            val wizardState = state.value as CalcWizardUiState
            // A null or non-String value in openImportDialog throws here.
            val importText = openImportDialog.value as String
            val textChanged = composerImpl.g(openImportDialog)
            var onTextChange = composerImpl.N()
            // The setter is rebuilt only when g(openImportDialog) returns true or on the marker.
            if (textChanged || onTextChange === emptyMarker) {
                onTextChange = StateSetterLambda(17, openImportDialog)
                composerImpl.j0(onTextChange)
            }
            // The flags combine the scope bits, the stable value of CalcWizardUiState shifted left
            // by 3, and 0x200. For changed 4 and a stable value of 1, this gives 4 + 8 + 512 =
            // 524.
            WizardContent(
                scope,
                wizardState,
                viewModel,
                materialsCatalog,
                importText,
                onTextChange as za.l_2,
                composer,
                (changed and 0xe) or (CalcWizardUiState.`$stable` shl 3) or 0x200,
            )
        } else {
            composerImpl.T()
        }
        return unit
    }

}
