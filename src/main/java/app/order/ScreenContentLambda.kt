/*
 * Renders one of several Compose bodies chosen by caseIndex, acting as a three-argument function
 * that a caller invokes with a layout scope, the current Composer and an Int change mask. Each
 * constructor packs its arguments into payload, secondary and flag under a fixed case number.
 * invoke casts those fields back to the types its branch expects, asks the composer whether to
 * run, and then either emits UI or skips to the group end. The branches cover a top-centred
 * pull-to-refresh indicator, a remnant summary card, a coloured label, and a pair of save and
 * cancel links.
 */
package app.order

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.actions.UiHelpers2
import app.orders.ui.InfoRow
import app.remnants.NumberFormats
import app.ui3.AppColors
import app.ui3.LocalAppColors
import app.ui3.TextStyles
import app.ui3.colorValue
import app.ui3.emit
import app.ui3.linkText
import app.ui3.styledText
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.orders.data.RemnantByArticle

/** Composable content lambdas shared by several screens; [caseIndex] selects which body runs. */
class ScreenContentLambda(
    val caseIndex: Int,
    val payload: Any?,
    val secondary: Any?,
    val flag: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Case 4 stores colors in payload, label in secondary and highlighted in flag, which is not
     * the order the parameters are declared in; branch 4 casts them back in the same swapped
     * order.
     */
    constructor(label: String, highlighted: Boolean, colors: AppColors) : this(4, colors, label, highlighted)

    /**
     * Case 0 keeps colors in payload and the refresh state in secondary; isRefreshing becomes flag
     * and is passed straight to the indicator.
     */
    constructor(colors: AppColors, refreshState: PullToRefreshState, isRefreshing: Boolean) :
        this(0, colors, refreshState, isRefreshing)

    /**
     * Case 6 has no branch of its own, so it runs the else branch, which reads onSave from payload
     * and onCancel from secondary.
     */
    constructor(saving: Boolean, onSave: Function0<Unit>, onCancel: Function0<Unit>) :
        this(6, onSave, onCancel, saving)

    /**
     * A cast throws ClassCastException if a field or argument does not match its branch's type,
     * for example a String payload in case 0.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any caseIndex without a branch, such as 1, 5, 6 or a negative value, falls to else,
        // which needs two Function0 values.
        when (caseIndex) {
            0 -> {
                val colors = payload as AppColors
                val refreshState = secondary as PullToRefreshState
                val scope: BoxScope = p1 as BoxScope
                val composer = p2 as Composer
                var mask = p3 as Int
                // Bits 0x6 are filled only when the caller left them zero. For example, mask 0
                // with composer.changed(scope) false gives 0x2, and 0x2 and 0x13 is not 0x12, so the
                // body runs.
                if ((mask and 0x6) == 0) {
                    mask = mask or if (composer.changed(scope)) 0x4 else 0x2
                }
                // When the masked bits equal 0x12 the first argument is false, so the composer may
                // skip this body.
                if (composer.shouldExecute((mask and 0x13) != 0x12, mask and 0x1)) {
                    // The indicator is aligned to the top centre of the surrounding Box, with
                    // colors.surface as the container and colors.accent as the spinner.
                    emit(composer) { PullToRefreshDefaults.Indicator(
                        refreshState,
                        flag,
                        with(scope) { Modifier.align(Alignment.TopCenter) },
                        colors.surface,
                        colors.accent,
                    ) }
                } else {
                    // The skip branch emits nothing and jumps past this group's stored content.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Case 2 builds a fresh CustomersHeader from the same three fields on every call and
            // passes the arguments through.
            2 -> return app.customers.CustomersHeader(payload, secondary, flag).invoke(p1, p2, p3)
            3 -> {
                val remnant = payload as RemnantByArticle
                val currency = secondary as CurrencyMeta
                val scope: ColumnScope = p1 as ColumnScope
                val composer = p2 as Composer
                val mask = p3 as Int
                // A mask of exactly 0x10 in bits 0x11 lets the composer skip; a mask of 0 always
                // runs.
                if (composer.shouldExecute((mask and 0x11) != 0x10, mask and 0x1)) {
                    // The title colour comes from LocalAppColors, read through the composer,
                    // rather than from a field.
                    styledText(
                        remnant.materialArticle,
                        TextStyles.titleSmall,
                        null,
                        colorValue((composer.consume(LocalAppColors) as AppColors).textPrimary),
                        0,
                        null,
                        false,
                        composer,
                        0,
                        0x74,
                    )
                    // With sticksRequired 3 and stickLengthMm 6000, this row reads "3 × 6000 мм".
                    InfoRow(
                        "Хлыстов",
                        "${remnant.sticksRequired} × ${remnant.stickLengthMm} мм",
                        composer,
                        0x6,
                    )
                    InfoRow(
                        "Использовано",
                        "${NumberFormats.formatNumber(remnant.usedM)} м",
                        composer,
                        0x6,
                    )
                    InfoRow(
                        "Остаток",
                        "${NumberFormats.formatNumber(remnant.usableRemnantM)} м",
                        composer,
                        0x6,
                    )
                    InfoRow(
                        "Отход",
                        "${NumberFormats.formatNumber(remnant.scrapM)} м",
                        composer,
                        0x6,
                    )
                    // flag turns the cost rows on. Each branch opens a group with its own key, so
                    // the composer can match slots when flag or the nullable costs change between
                    // recompositions.
                    if (flag) {
                        composer.startReplaceGroup(-923333575)
                        // A null value adds no row but still opens a group, so every start has a
                        // matching end at 150.
                        val costPerMeter = remnant.usableRemnantKopecks
                        if (costPerMeter == null) {
                            composer.startReplaceGroup(-923294547)
                        } else {
                            composer.startReplaceGroup(-923294546)
                            InfoRow(
                                "Стоим. остатка",
                                UiHelpers2.formatMoney(costPerMeter.toLong(), currency),
                                composer,
                                0x6,
                            )
                        }
                        composer.endReplaceGroup()
                        // The scrap cost follows the same null handling as the remnant cost, with
                        // its own pair of keys.
                        val costPerMeter2 = remnant.scrapKopecks
                        if (costPerMeter2 == null) {
                            composer.startReplaceGroup(-923199346)
                        } else {
                            composer.startReplaceGroup(-923199345)
                            InfoRow(
                                "Стоим. отхода",
                                UiHelpers2.formatMoney(costPerMeter2.toLong(), currency),
                                composer,
                                0x6,
                            )
                        }
                        composer.endReplaceGroup()
                        // Closes the outer group opened at 137 after both inner groups are closed.
                        composer.endReplaceGroup()
                    } else {
                        // An empty group keeps the flag-false layout separate from the flag-true
                        // layout.
                        composer.startReplaceGroup(-923131765)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val label = secondary as String
                val colors = payload as AppColors
                val scope: RowScope = p1 as RowScope
                val composer = p2 as Composer
                val mask = p3 as Int
                if (composer.shouldExecute((mask and 0x11) != 0x10, mask and 0x1)) {
                    // highlighted true renders the label in textPrimary, and false renders it in
                    // textSecondary.
                    styledText(
                        label,
                        TextStyles.label,
                        null,
                        colorValue(if (flag) colors.textPrimary else colors.textSecondary),
                        0x1,
                        null,
                        false,
                        composer,
                        0x6000,
                        0x64,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val onSave = payload as Function0<Unit>
                val onCancel = secondary as Function0<Unit>
                val scope: RowScope = p1 as RowScope
                val composer = p2 as Composer
                val mask = p3 as Int
                if (composer.shouldExecute((mask and 0x11) != 0x10, mask and 0x1)) {
                    // While saving is true the link reads "Сохраняем…"; onSave is passed in both
                    // states.
                    linkText(
                        if (flag) "Сохраняем…" else "Сохранить",
                        onSave,
                        null,
                        null,
                        composer,
                        0x0,
                        0xc,
                    )
                    // The cancel link always shows the same text and calls onCancel.
                    linkText(
                        "Отмена",
                        onCancel,
                        null,
                        null,
                        composer,
                        0x6,
                        0xc,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
