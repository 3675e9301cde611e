package app.order

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.unit.LayoutDirection
import app.actions.UiHelpers2
import app.selrevio.ExtrasCallbacks
import app.customers.CustomersViewModel
import app.regex.ResultMapper
import app.order.ui.CatalogScreens
import app.orders.ui.InfoRow
import app.remnants.NumberFormats
import app.remnants.ReceiptSubmitAction
import app.shared.ComposeHelpers
import app.ui2.ArchiveToggle
import app.ui2.DraggableState
import app.ui2.OrderErrorState
import app.ui3.AppColors
import app.ui3.DatePickerComposables
import app.ui3.DoorIndicator
import app.ui3.TextStyles
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.inventory.data.StockBalance
import com.welnomex.mobile.feature.orders.data.RemnantByArticle

/** Composable content lambdas shared by several screens; [caseIndex] selects which body runs. */
class ScreenContentLambda(
    val caseIndex: Int,
    val payload: Any?,
    val secondary: Any?,
    val flag: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The label goes into secondary and colors into payload, the reverse of the parameter order;
     * case 4 reads them back that way.
     */
    constructor(label: String, highlighted: Boolean, colors: AppColors) : this(4, colors, label, highlighted)

    constructor(colors: AppColors, refreshState: z0.s_2, isRefreshing: Boolean) :
        this(0, colors, refreshState, isRefreshing)

    /**
     * Index 6 has no branch of its own and runs the else branch. Cases 1, 2, 3 and 5 can only be
     * built through the primary constructor.
     */
    constructor(saving: Boolean, onSave: Function0<Unit>, onCancel: Function0<Unit>) :
        this(6, onSave, onCancel, saving)

    /**
     * What p1, p2 and p3 hold depends on caseIndex: p2 is always cast to the composer and p3 to an
     * Int mask, except in case 1, which ignores p1 and p3.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val colors = payload as AppColors
                val refreshState = secondary as z0.s_2
                val scope: c0.v_2 = p1 as c0.v_2
                val composer = p2 as b1.m0_2
                var mask = p3 as Int
                // Bits 0x6 are filled only when the caller left them zero. For example, mask 0
                // with composer.g(scope) false gives 0x2, and 0x2 and 0x13 is not 0x12, so the
                // body runs.
                if ((mask and 0x6) == 0) {
                    mask = mask or if (composer.g(scope)) 0x4 else 0x2
                }
                if (composer.Q(mask and 0x1, (mask and 0x13) != 0x12)) {
                    z0.i_2.a.a(
                        refreshState,
                        flag,
                        scope.a(s1.c_2.j),
                        colors.surface,
                        colors.accent,
                        0.0f,
                        composer,
                        0x180000,
                        0x20,
                    )
                } else {
                    composer.T()
                }
                return Unit
            }
            1 -> {
                val state = payload as DraggableState
                val orientationState = state.orientation
                val interactionSource = secondary as a0.k
                val composer = p2 as b1.m0_2
                // This group is closed by composer.q(false) just before the return, so every path
                // between them must stay free of early exits.
                composer.Z(-2137546592)
                val direction = composer.k(t2.i1_2.n)
                val isRtl = direction === LayoutDirection.Rtl
                // Only a horizontal orientation in right-to-left layout gives false here.
                val isReverseDir = orientationState.getValue() === Orientation.Vertical || !isRtl
                val changed = composer.g(state)
                var onDragEnd = composer.N()
                // The stored value is rebuilt when state changes or the slot still holds b1.m_2.a,
                // so the callback never captures an older state.
                if (changed || onDragEnd === b1.m_2.a) {
                    onDragEnd = ResultMapper(20, state)
                    composer.j0(onDragEnd)
                }
                val onDragEnd2 = b1.u_2.D(onDragEnd as Function1<Any?, Unit>, composer)
                var handle = composer.N()
                // Unlike the other cached values, the handle is rebuilt only when the slot holds
                // b1.m_2.a. It keeps the ExtrasCallbacks built from the first onDragEnd2.
                if (handle === b1.m_2.a) {
                    val onDragStart = ExtrasCallbacks(3, onDragEnd2)
                    handle = y.j_2(onDragStart)
                    composer.j0(handle)
                }
                val handle1 = handle as y.b2_2
                val callback = composer.g(handle1) or composer.g(state)
                var gestureRef = composer.N()
                if (callback || gestureRef === b1.m_2.a) {
                    gestureRef = OrderErrorState(handle1, state)
                    composer.j0(gestureRef)
                }
                val modifier2 = y.u1_2.b(
                    gestureRef as OrderErrorState,
                    orientationState.getValue() as Orientation,
                    flag && state.dragRange.g() != 0.0f,
                    isReverseDir,
                    interactionSource,
                )
                composer.q(false)
                // This is the only case that returns something other than Unit.
                return modifier2
            }
            2 -> return app.customers.CustomersHeader(payload, secondary, flag).invoke(p1, p2, p3)
            3 -> {
                val remnant = payload as RemnantByArticle
                val currency = secondary as CurrencyMeta
                val scope: c0.b0_2 = p1 as c0.b0_2
                val composer = p2 as b1.m0_2
                val mask = p3 as Int
                // Cases 3, 4, 5 and the else branch test 0x11 against 0x10 and do not fill bits
                // 0x6 from the scope, unlike cases 0 and 2.
                if (composer.Q(mask and 0x1, (mask and 0x11) != 0x10)) {
                    DatePickerComposables.styledText(
                        remnant.article,
                        TextStyles.emphasis,
                        null,
                        (composer.k(DoorIndicator.localColors) as AppColors).textPrimary,
                        0,
                        null,
                        false,
                        composer,
                        0,
                        0x74,
                    )
                    // With barCount 3 and barLengthMm 6000, this shows "3 × 6000 мм".
                    InfoRow(
                        "Хлыстов",
                        "${remnant.barCount} × ${remnant.barLengthMm} мм",
                        composer,
                        0x6,
                    )
                    InfoRow(
                        "Использовано",
                        "${ComposeHelpers.formatMoney(remnant.usedMeters)} м",
                        composer,
                        0x6,
                    )
                    InfoRow(
                        "Остаток",
                        "${ComposeHelpers.formatMoney(remnant.remainingMeters)} м",
                        composer,
                        0x6,
                    )
                    InfoRow(
                        "Отход",
                        "${ComposeHelpers.formatMoney(remnant.wasteMeters)} м",
                        composer,
                        0x6,
                    )
                    // Cost rows appear only when flag is set. Both branches open a group and close
                    // it, so the group count stays the same either way.
                    if (flag) {
                        composer.Z(-923333575)
                        val costPerMeter = remnant.remainderCost
                        // A null cost skips its row. The two keys, differing by one, keep the null
                        // and non-null branches apart.
                        if (costPerMeter == null) {
                            composer.Z(-923294547)
                        } else {
                            composer.Z(-923294546)
                            InfoRow(
                                "Стоим. остатка",
                                UiHelpers2.formatMoney(costPerMeter.toLong(), currency),
                                composer,
                                0x6,
                            )
                        }
                        composer.q(false)
                        val costPerMeter2 = remnant.wasteCost
                        if (costPerMeter2 == null) {
                            composer.Z(-923199346)
                        } else {
                            composer.Z(-923199345)
                            InfoRow(
                                "Стоим. отхода",
                                UiHelpers2.formatMoney(costPerMeter2.toLong(), currency),
                                composer,
                                0x6,
                            )
                        }
                        composer.q(false)
                        // This closes the outer group opened for the flag branch. The two q(false)
                        // calls just above close the per-cost groups.
                        composer.q(false)
                    } else {
                        composer.Z(-923131765)
                        composer.q(false)
                    }
                } else {
                    composer.T()
                }
                return Unit
            }
            4 -> {
                val label = secondary as String
                val colors = payload as AppColors
                val scope: c0.w1_2 = p1 as c0.w1_2
                val composer = p2 as b1.m0_2
                val mask = p3 as Int
                if (composer.Q(mask and 0x1, (mask and 0x11) != 0x10)) {
                    DatePickerComposables.styledText(
                        label,
                        TextStyles.label,
                        null,
                        if (flag) colors.textPrimary else colors.textSecondary,
                        0x1,
                        null,
                        false,
                        composer,
                        0x6000,
                        0x64,
                    )
                } else {
                    composer.T()
                }
                return Unit
            }
            5 -> {
                val stock = payload as StockBalance
                val onStockAction = secondary as Function2<StockBalance, String, Unit>
                val scope: c0.b0_2 = p1 as c0.b0_2
                val composer = p2 as b1.m0_2
                val mask = p3 as Int
                val applier = composer.a
                if (composer.Q(mask and 0x1, (mask and 0x11) != 0x10)) {
                    DatePickerComposables.styledText(
                        stock.name,
                        TextStyles.title,
                        null,
                        0L,
                        0x2,
                        null,
                        false,
                        composer,
                        0x6000,
                        0x6c,
                    )
                    CatalogScreens.subtitleText(
                        "${stock.article}${if (stock.color == null) "" else " · в цвете"}",
                        composer,
                        0x0,
                    )
                    val m = c0.d_2.z(
                        c0.a2_2.c(
                            s1.m_2.b,
                            1.0f,
                        ),
                        0.0f,
                        6.0f,
                        0.0f,
                        0.0f,
                        0xd,
                    )
                    val horizontalAlignment = s1.c_2.t
                    val rowMeasurePolicy = c0.t1_2.a(
                        c0.j_2.a,
                        horizontalAlignment,
                        composer,
                        0x30,
                    )
                    val currentCompositeKeyHash = composer.T.hashCode()
                    val currentComposite = composer.m()
                    val modifier2 = s1.a_2.c(composer, m)
                    s2.g_2.h.javaClass
                    // The same constructor is reused for the inner button row below.
                    val constructor = s2.f_2.b
                    // This row is closed by composer.q(true) after the date text. Each write below
                    // must stay between the open and that close.
                    composer.c0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.m0()
                    }
                    b1.u_2.F(composer, rowMeasurePolicy, s2.f_2.f)
                    b1.u_2.F(composer, currentComposite, s2.f_2.e)
                    b1.u_2.w(composer, currentCompositeKeyHash, s2.f_2.g)
                    b1.u_2.B(composer, s2.f_2.h)
                    b1.u_2.F(composer, modifier2, s2.f_2.d)
                    DatePickerComposables.styledText(
                        NumberFormats.formatQuantity(stock.quantity),
                        TextStyles.emphasis,
                        null,
                        0L,
                        0x0,
                        null,
                        false,
                        composer,
                        0x0,
                        0x7c,
                    )
                    CatalogScreens.unitText(
                        NumberFormats.unitLabel(stock.unit),
                        composer,
                        0x0,
                    )
                    val primaryTextColor = (composer.k(DoorIndicator.localColors) as AppColors).textSecondary
                    val text = FormatUtilsKt.formatLocalDate(stock.updatedAt)
                    val primary = TextStyles.caption
                    // The weight is the literal 1.0f, so this check never fails.
                    if (!(1.0f > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    DatePickerComposables.styledText(
                        text,
                        primary,
                        c0.g1(
                            1.0f,
                            true,
                        ),
                        primaryTextColor,
                        0x0,
                        o3.k(0x6),
                        false,
                        composer,
                        0x0,
                        0x50,
                    )
                    // This closes the row opened before the quantity, unit and date texts.
                    composer.q(true)
                    // The action buttons are shown only when flag is set. The else branch opens
                    // and closes its own group to keep the group structure the same.
                    if (flag) {
                        composer.Z(-688121857)
                        val centerAlignedContent = c0.d_2.z(
                            s1.m_2.b,
                            0.0f,
                            10.0f,
                            0.0f,
                            0.0f,
                            0xd,
                        )
                        val horizontalAlignment = c0.j_2.g(
                            8.0f,
                        )
                        val arrangement = s1.c_2.r
                        val rowMeasurePolicy = c0.t1_2.a(
                            horizontalAlignment,
                            arrangement,
                            composer,
                            0x6,
                        )
                        val currentCompositeKeyHash = composer.T.hashCode()
                        val currentComposite = composer.m()
                        val modifier2 = s1.a_2.c(
                            composer,
                            centerAlignedContent,
                        )
                        composer.c0()
                        if (composer.S) {
                            composer.l(constructor)
                        } else {
                            composer.m0()
                        }
                        b1.u_2.F(composer, rowMeasurePolicy, s2.f_2.f)
                        b1.u_2.F(composer, currentComposite, s2.f_2.e)
                        b1.u_2.w(composer, currentCompositeKeyHash, s2.f_2.g)
                        b1.u_2.B(composer, s2.f_2.h)
                        b1.u_2.F(composer, modifier2, s2.f_2.d)
                        // Each action is rebuilt when onStockAction or stock changes. The stored
                        // value otherwise survives recomposition.
                        val m2 = composer.g(onStockAction) or composer.i(stock)
                        var docKind0 = composer.N()
                        if (m2 || docKind0 === b1.m_2.a) {
                            // The last argument keeps the two actions apart: 0 for "Приход" and 1
                            // for "Пересчёт".
                            docKind0 = ReceiptSubmitAction(onStockAction, stock, 0)
                            composer.j0(docKind0)
                        }
                        CatalogScreens.smallButton("Приход", docKind0 as Function0<Unit>, composer, 0x6)
                        val m3 = composer.g(onStockAction) or composer.i(stock)
                        var docKind2 = composer.N()
                        if (m3 || docKind2 === b1.m_2.a) {
                            docKind2 = ReceiptSubmitAction(onStockAction, stock, 1)
                            composer.j0(docKind2)
                        }
                        CatalogScreens.smallButton("Пересчёт", docKind2 as Function0<Unit>, composer, 0x6)
                        // The first q(true) closes the inner button row, and the q(false) after it
                        // closes the group opened for the flag branch.
                        composer.q(true)
                        composer.q(false)
                    } else {
                        composer.Z(-687842206)
                        composer.q(false)
                    }
                } else {
                    composer.T()
                }
                return Unit
            }
            else -> {
                val onSave = payload as Function0<Unit>
                val onCancel = secondary as Function0<Unit>
                val scope: c0.s0_2 = p1 as c0.s0_2
                val composer = p2 as b1.m0_2
                val mask = p3 as Int
                if (composer.Q(mask and 0x1, (mask and 0x11) != 0x10)) {
                    app.ui3.ComponentsKt.linkText(
                        if (flag) "Сохраняем…" else "Сохранить",
                        onSave,
                        null,
                        null,
                        composer,
                        0x0,
                        0xc,
                    )
                    app.ui3.ComponentsKt.linkText(
                        "Отмена",
                        onCancel,
                        null,
                        null,
                        composer,
                        0x6,
                        0xc,
                    )
                } else {
                    composer.T()
                }
                return Unit
            }
        }
    }
}
