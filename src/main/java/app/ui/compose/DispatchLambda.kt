/*
 * Routes one two-argument call to one of several composable functions. The integer kind picks the
 * branch, and the three untyped slots hold the values captured at construction, which each branch
 * casts back to the types it needs. Some branches read the second argument as an Int bit mask and
 * either render or call T on the composer. Other branches pass a constant built by b1.u_2.H and
 * ignore the second argument. The scroll branch instead keeps a running float offset across calls.
 */
package app.ui.compose

import app.calculation2.CalculationScreens
import app.calculation2.LayoutActions
import app.calculation2.MaterialsActions
import app.calculation2.PassportSheetCallbacks
import app.calculation2.PassportSheetState
import app.calculation2.ProductParameters
import app.order.ui.CatalogScreens
import app.selrevio.GearExtrasInputs
import app.selrevio.labeledActionButton
import app.selrevio.showReasonMessage
import app.selrevio.showSelectedSummary
import app.selrevio.toShape
import app.formula.OrderComposables
import app.formula.describeSelection
import app.layout.measure.NamedAction
import app.layout.measure.renderItem
import app.remnants.MovementsViewModel
import app.sliding.SizeSpec
import app.sliding.SizeText
import app.sliding.UnitKind
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.calculations.data.LanviTixListItem
import kotlin.jvm.internal.Ref

/**
 * Shared `Function2` body for several composable lambdas; [kind] selects which
 * captured call [invoke] performs.
 */
class DispatchLambda : Function2<Any?, Any?, Unit> {

    /**
     * Chooses the branch in invoke; 8 and any value outside 0 to 7 fall through to the inventory
     * screen.
     */
    @JvmField
    val kind: Int

    /**
     * The slots are untyped, so a value of the wrong type stored here only fails with a
     * ClassCastException when invoke reaches the cast.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(ignored: Int, kind: Int, first: Any?, second: Any?, third: Any?) {
        // The leading Int parameter is never stored; it only gives this constructor a signature
        // distinct from the one taking kind last.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Fixes kind 6 and places selectedId in second and onClick in third, the slot order that
     * branch 6 reads back.
     */
    constructor(items: List<*>, onClick: () -> Unit, selectedId: String) {
        kind = 6
        first = items
        third = onClick
        second = selectedId
    }

    /**
     * Fixes kind 8, which reaches the else branch; there third is passed first, so onBack precedes
     * onAdd in the call.
     */
    constructor(onBack: () -> Unit, onAdd: () -> Unit, viewModel: MovementsViewModel, ignored: Int) {
        kind = 8
        third = onBack
        first = onAdd
        second = viewModel
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            // Branches 0, 1, 3 and 5 pass a fixed mask instead of p2, so the second argument is
            // ignored there.
            0 -> {
                dayCell(
                    first as DayCell,
                    second as c0.g1,
                    third as () -> Unit,
                    p1 as b1.n_2,
                    b1.u_2.H(0b1001)
                )
            }
            1 -> {
                OrderComposables.showPickerContent(
                    first as CalendarState,
                    second as JointKind,
                    third as List<String>,
                    p1 as b1.n_2,
                    b1.u_2.H(0b1001)
                )
            }
            2 -> {
                val state = first as PassportSheetState
                val actions = second as MaterialsActions
                val callbacks = third as PassportSheetCallbacks
                val composer = p1 as b1.n_2
                // Here p2 must be an Int, otherwise the cast throws before anything is drawn.
                val changed = p2 as Int
                // Q receives the lowest bit of changed and whether its two low bits differ from 2;
                // for example, changed 2 gives false as the second argument and changed 3 gives
                // true.
                val composerImpl = composer as b1.m0_2
                // Skip the call when the parameters did not change
                if (composerImpl.Q(changed and 1, (changed and 3) != 2)) {
                    CalculationScreens.renderProfileContent(
                        state,
                        actions,
                        callbacks,
                        composer,
                        CurrencyMeta.`$stable` or 8
                    )
                } else {
                    // This path draws nothing and calls only T on the composer.
                    composerImpl.T()
                }
            }
            3 -> {
                renderItem(
                    first as NamedAction,
                    second as s1.p_2,
                    third as () -> Unit,
                    p1 as b1.n_2,
                    b1.u_2.H(0b110001)
                )
            }
            4 -> {
                val inputs = second as GearExtrasInputs
                val onClick = third as () -> Unit
                val composer = p1 as b1.n_2
                val changed = p2 as Int
                val composerImpl = composer as b1.m0_2
                if (composerImpl.Q(changed and 1, (changed and 3) != 2)) {
                    // Sections appear in UnitKind declaration order, and only index 0 is flagged
                    // as the first section.
                    UnitKind.entries.forEachIndexed { index, unit ->
                        val isFirstSection = index == 0
                        // A missing map entry gives null, so that unit takes the button branch
                        // rather than the message branch.
                        val spec = (first as Map<UnitKind, SizeSpec>)[unit]
                        if (spec is SizeText) {
                            // Each branch passes its own constant to Z and closes with q(false),
                            // so the two layouts never share a number.
                            composerImpl.Z(308120245)
                            showReasonMessage(
                                CalculationScreens.toLocalizedName(unit),
                                ib.s_2.E1(ib.s_2.k1(ib.s_2.A1(spec.text, ". "), ".")).toString(),
                                unit.toShape(),
                                isFirstSection,
                                composer,
                                0
                            )
                            composerImpl.q(false)
                        } else {
                            composerImpl.Z(308123382)
                            val label = CalculationScreens.toLocalizedName(unit)
                            val selection = inputs.selection
                            // The value text depends on the ordinal. For example, millimeters 1200
                            // gives "1200 мм", while 0, a negative value or null gives the
                            // fallback "Нет". Any ordinal beyond 3 throws.
                            val value = when (unit.ordinal) {
                                0 -> describeSelection(inputs.gates.options, selection) ?: "Нет"
                                1 -> selection.millimeters?.takeIf { it > 0 }?.let { "$it мм" } ?: "Нет"
                                2 -> selection.pieces?.takeIf { it > 0 }?.let { "$it шт" } ?: "Нет"
                                3 -> selection.extraPieces?.takeIf { it > 0 }?.let { "$it шт" } ?: "Нет"
                                else -> throw androidx.fragment.app.d0_2()
                            }
                            labeledActionButton(
                                label,
                                value,
                                unit.toShape(),
                                isFirstSection,
                                onClick,
                                composer,
                                0,
                                0
                            )
                            composerImpl.q(false)
                        }
                    }
                } else {
                    composerImpl.T()
                }
            }
            // Passes the mask built from 1 and ignores p2, like the other fixed-mask branches.
            5 -> OrderComposables.showRailsSection(
                first as ProductParameters,
                second as LayoutActions,
                third as () -> Unit,
                p1 as b1.n_2,
                b1.u_2.H(0b1)
            )
            6 -> {
                val options = first as List<LanviTixListItem>
                val onClick = third as () -> Unit
                val selectedId = second as String
                val composer = p1 as b1.n_2
                val changed = p2 as Int
                val composerImpl = composer as b1.m0_2
                if (composerImpl.Q(changed and 1, (changed and 3) != 2)) {
                    // If no item has the id, null reaches showSelectedSummary; if several match,
                    // the earliest one in the list wins.
                    val item = options.firstOrNull { it.id == selectedId }
                    showSelectedSummary(item, onClick, composer, LanviTixListItem.`$stable`)
                } else {
                    composerImpl.T()
                }
            }
            7 -> {
                // The FloatRef is shared across calls, so every invocation sees the offset left by
                // the previous one.
                val offsetRef = first as Ref.FloatRef
                val scrollLogic = second as y.g2_2
                val scrollScope = third as y.e2_2
                val position = p1 as Float
                // Only the change since the last stored offset is forwarded. For example, with an
                // offset of 10 and a position of 25, the difference 15 is passed through d and
                // then h.
                val delta = scrollLogic.h(scrollLogic.d(position - offsetRef.element))
                val target = scrollScope.a
                val consumed = scrollLogic.d(scrollLogic.g(target.c(target.k_2, delta, 1)))
                // Only the amount returned after the c call is added, so a partly consumed delta
                // leaves the rest to be retried on the next call.
                offsetRef.element += consumed
            }
            else -> CatalogScreens.renderInventoryScreen(
                third as () -> Unit,
                first as () -> Unit,
                second as MovementsViewModel,
                p1 as b1.n_2,
                b1.u_2.H(0b1)
            )
        }
    }
}
