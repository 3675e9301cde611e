/*
 * Draws one of several composable bodies for a string, chosen by an integer kind, behind the
 * generic three-argument function type. The first argument is the receiver scope, the second the
 * Composer and the third the change flags. Each branch runs its body only when the composer agrees
 * and otherwise skips to the end of its group. The row and column branches build their layout node
 * directly on the composer and set its policy, locals, key hash and modifier before emitting
 * children. The visibility checks are suppressed file-wide, and sizedLabel is the caption used by
 * kinds 0 to 2.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sketch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.common.navigationText
import app.formula.BillingLinkButton
import app.formula.HintText
import app.formula.RegistrationCodeCard
import app.formula.resolveBaseUrl
import app.ui3.DoorIndicator
import app.ui3.emit
import app.ui3.AppText
import app.ui3.LocalAppColors
import app.ui3.PlainText
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.WelnoMexColors
import app.ui3.ComposeCalls.columnMeasurePolicy
import app.ui3.ComposeCalls.rowMeasurePolicy
import app.ui3.ComposeCalls.weight

/** Content bodies for list items and cards that show [text]; [kind] picks the body. */
internal class ContentRenderer(
    val text: String,
    val kind: Int,
) : Function3<Any, Any, Any, Any> {

    /**
     * The arguments are cast separately in each branch. Kinds 0, 1, 2, 7 and any unlisted value
     * need a LazyItemScope, and kinds 3 to 6 need a ColumnScope; any other receiver throws
     * ClassCastException. The scope is only cast, never otherwise used.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        when (kind) {
            0, 1, 2 -> {
                p1 as LazyItemScope; val composer = p2 as Composer; val flags = p3 as Int
                val impl = composer
                // With flags 17 the mask gives 17, so true is passed and the body runs. With flags
                // 16 the mask gives 16, so false is passed and the composer may skip.
                if (impl.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // Defaults 2 makes sizedLabel ignore the 0.0 passed here and use a top padding
                    // of 0.
                    sizedLabel(text, 0.0, composer, 0, 2)
                } else {
                    // Skipping leaves this group's previously emitted content in place.
                    impl.skipToGroupEnd()
                }
            }
            3 -> {
                // Row: the text takes the remaining width, followed by a chevron.
                p1 as ColumnScope; val composer = p2 as Composer; val flags = p3 as Int
                val impl = composer
                if (impl.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    val alignment = Alignment.CenterVertically
                    val measurePolicy = rowMeasurePolicy(Arrangement.Start, alignment, composer, 48)
                    val keyHash = impl.compositeKeyHashCode.hashCode()
                    val localMap = impl.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    // On first composition a new node is created from the constructor; on
                    // recomposition the existing node is reused.
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val style = TextStyles.bodyMedium
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    val weight = weight(1.0f, true)
                    emit(composer) { StyledText(text, style, weight, maxLines = 1) }
                    val colorsLocal = DoorIndicator.provider
                    // The colour read from DoorIndicator.provider must be WelnoMexColors, or the
                    // cast throws.
                    emit(composer) { StyledText("›", style, color = (impl.consume(colorsLocal) as WelnoMexColors).graphite) }
                    // This closes the node opened by startReusableNode, and everything emitted in
                    // between becomes its child.
                    impl.endNode()
                } else {
                    impl.skipToGroupEnd()
                }
            }
            4 -> {
                p1 as ColumnScope; val composer = p2 as Composer; val flags = p3 as Int
                val impl = composer
                if (impl.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // Kinds 4 and 6 both show the text as plain text inside a column.
                    emit(composer) { PlainText(text) }
                } else {
                    impl.skipToGroupEnd()
                }
            }
            5 -> {
                // Column with the payment steps, the company code when known, and the billing link.
                p1 as ColumnScope; val composer = p2 as Composer; val flags = p3 as Int
                val impl = composer
                if (impl.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // The column is full width with 12 dp on each side, and its children stack
                    // from the top, aligned to the start.
                    val modifier = Modifier.fillMaxWidth(1.0f).padding(horizontal = 12.dp)
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val keyHash = impl.compositeKeyHashCode.hashCode()
                    val localMap = impl.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    HintText("1. Выберите тариф и срок ниже — сумма к переводу видна здесь", composer, 6)
                    HintText("2. Переведите её по реквизитам ниже, указав в назначении код компании", composer, 6)
                    // The third step embeds the address that resolveBaseUrl reads during
                    // composition.
                    HintText(
                        "3. Откройте " + resolveBaseUrl(composer) + " → «Тариф и оплата» и приложите квитанцию",
                        composer,
                        0,
                    )
                    val code = text
                    // Here the text is the company code; an empty string shows no card.
                    if (code.length > 0) {
                        // Both branches open replace groups with different keys and close them at
                        // the shared endReplaceGroup. This keeps the group structure balanced and
                        // lets the composer tell the card branch from the empty one when the code
                        // appears or disappears.
                        impl.startReplaceGroup(-341570614)
                        RegistrationCodeCard(code, composer, 0)
                    } else {
                        impl.startReplaceGroup(-1998738103)
                    }
                    impl.endReplaceGroup()
                    // The billing link follows in every case, after the optional code card.
                    BillingLinkButton(composer, 0)
                    impl.endNode()
                } else {
                    impl.skipToGroupEnd()
                }
            }
            6 -> {
                p1 as ColumnScope; val composer = p2 as Composer; val flags = p3 as Int
                val impl = composer
                if (impl.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    emit(composer) { PlainText(text) }
                } else {
                    impl.skipToGroupEnd()
                }
            }
            7 -> {
                p1 as LazyItemScope; val composer = p2 as Composer; val flags = p3 as Int
                val impl = composer
                if (impl.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // Kind 7 and every unlisted kind render the same navigation text with
                    // identical arguments.
                    navigationText(text, 0.0f, composer, 0, 2)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            else -> {
                p1 as LazyItemScope; val composer = p2 as Composer; val flags = p3 as Int
                val impl = composer
                if (impl.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    navigationText(text, 0.0f, composer, 0, 2)
                } else {
                    impl.skipToGroupEnd()
                }
            }
        }
        // The function type needs a result, so Unit is returned after any branch.
        return Unit
    }
}

/** A note line of the cell window (a blocked reason or a remark), [topPadding] dp below what precedes it. */
internal fun sizedLabel(text: String, topPadding: Double, composer: Composer, changed: Int, defaults: Int) = emit(composer) {
    // If bit 2 of defaults is set, topPadding is ignored: defaults 2 gives a top of 0.0, while
    // defaults 0 uses topPadding as passed.
    val top = if (defaults and 2 != 0) 0.0 else topPadding
    AppText(text, TextStyles.captionSmall, Modifier.padding(top = top.dp), LocalAppColors.current.graphite)
}
