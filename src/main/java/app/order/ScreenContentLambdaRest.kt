/*
 * Draws one stock balance row for caseIndex 5. It shows the stock name as a title, then its
 * article with a colour note, then a row of quantity, unit label and update date. Only when flag
 * is set does a second row follow with the "Приход" and "Пересчёт" buttons. payload is the
 * StockBalance, secondary is the callback those buttons pass to ReceiptSubmitAction, and the
 * invoke parameters are the scope, the composer and an int mask. All output goes through the one
 * composer, so the calls must keep their order; any other caseIndex draws nothing.
 */
package app.order

import app.order.ui.CatalogScreens
import app.remnants.NumberFormats
import app.remnants.ReceiptSubmitAction
import app.ui3.AppColors
import app.ui3.DatePickerComposables
import app.ui3.DoorIndicator
import app.ui3.TextStyles
import com.welnomex.mobile.feature.inventory.data.StockBalance

/**
 * Case 5 of [ScreenContentLambda] (a stock balance row: name, article, quantity and unit, date, the
 * "Приход"/"Пересчёт" buttons), moved out unchanged so that the rest of [ScreenContentLambda] compiles:
 * its callees CatalogScreens.subtitleText/unitText/smallButton are declared nowhere and its click action
 * ReceiptSubmitAction stays out with the inventory part. This file stays out of the build until those exist.
 */
internal class ScreenContentLambdaRest(
    val caseIndex: Int,
    val payload: Any?,
    val secondary: Any?,
    val flag: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            5 -> {
                val stock = payload as StockBalance
                // Only Function2 itself is checked here, not its type arguments, so a callback of
                // another shape fails only when a button uses it.
                val onStockAction = secondary as Function2<StockBalance, String, Unit>
                val scope: c0.b0_2 = p1 as c0.b0_2
                val composer = p2 as b1.m0_2
                val mask = p3 as Int
                val applier = composer.a
                // The second argument is false only when bit 0x10 is set and bit 0x1 is clear.
                // Mask 0x10 gives 0x10 and 0x11 = 0x10, so false, while 0x11 or 0 give true. When
                // this check is false, the else branch at the end runs instead of the row.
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
                    // Shows the article alone, or followed by " · в цвете" when stock.color is
                    // non-null: "A-12" with a colour becomes "A-12 · в цвете".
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
                    // Starts the row of quantity, unit and date; the same sequence of calls is
                    // repeated below for the buttons' row.
                    val currentCompositeKeyHash = composer.T.hashCode()
                    val currentComposite = composer.m()
                    val modifier2 = s1.a_2.c(composer, m)
                    s2.g_2.h.javaClass
                    // constructor is read only here but is also used by the buttons' row further
                    // down, so it must stay declared before both rows.
                    val constructor = s2.f_2.b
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
                    // Quantity goes through NumberFormats.formatQuantity and the unit through
                    // NumberFormats.unitLabel, side by side in this row.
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
                    // Despite its name, primaryTextColor holds the theme's textSecondary, read
                    // from DoorIndicator.localColors; the date is drawn in it.
                    val primaryTextColor = (composer.k(DoorIndicator.localColors) as AppColors).textSecondary
                    val text = FormatUtilsKt.formatLocalDate(stock.updatedAt)
                    val primary = TextStyles.caption
                    // The weight given to the date text must be above zero; here it is 1.0, so the
                    // check passes.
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
                    composer.q(true)
                    // The buttons' row is built only when flag is true; otherwise only the else
                    // branch's calls run and no buttons appear.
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
                        // A new kind-0 ReceiptSubmitAction for "Приход" is built when either check
                        // on onStockAction or stock reports true, or when the value read back is
                        // b1.m_2.a. Otherwise the earlier value is reused. Both checks always run,
                        // because or on Booleans does not short-circuit.
                        val m2 = composer.g(onStockAction) or composer.i(stock)
                        var docKind0 = composer.N()
                        if (m2 || docKind0 === b1.m_2.a) {
                            docKind0 = ReceiptSubmitAction(onStockAction, stock, 0)
                            composer.j0(docKind0)
                        }
                        CatalogScreens.smallButton("Приход", docKind0 as Function0<Unit>, composer, 0x6)
                        // "Пересчёт" follows the same pattern with kind 1. Both actions get the
                        // same callback and stock, so only the kind tells them apart.
                        val m3 = composer.g(onStockAction) or composer.i(stock)
                        var docKind2 = composer.N()
                        if (m3 || docKind2 === b1.m_2.a) {
                            docKind2 = ReceiptSubmitAction(onStockAction, stock, 1)
                            composer.j0(docKind2)
                        }
                        CatalogScreens.smallButton("Пересчёт", docKind2 as Function0<Unit>, composer, 0x6)
                        composer.q(true)
                        composer.q(false)
                    } else {
                        composer.Z(-687842206)
                        composer.q(false)
                    }
                } else {
                    // Reached when the mask check returned false; none of the row is drawn.
                    composer.T()
                }
                return Unit
            }
        }
        return Unit
    }
}
