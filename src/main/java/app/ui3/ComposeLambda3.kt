/*
 * Runs one of two composable lambda bodies, chosen by variant, casting the three generic arguments
 * to that body's types. Variant 0 is the decoration frame from drawTextInput, which hands the
 * field's inner content to drawLabeledContent; variant 1 optionally emits an action button whose
 * click handler is remembered.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui3

import androidx.compose.runtime.Composer
import app.documents.quotation.OrderDetailViewModel as WelnoMexModel

/**
 * Several composable lambda bodies in one class; [variant] selects which one [invoke] runs.
 */
class ComposeLambda3(val flag: Boolean, val captured: Any?, val variant: Int) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val value = captured as String
                val inner = p1 as Function2<Composer, Int, Unit>
                val composer = p2 as Composer
                var changed = p3 as Int
                // When the caller left inner's bits 1-2 at zero, the composer compares the
                // instance itself: 4 for a new one, 2 for the same one.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changedInstance(inner)) 4 else 2
                }
                val composerImpl = composer
                // Example: changed 0x12 masks to 18, so the composer may skip; 0x14 masks to 0x10,
                // and the body runs.
                if (composerImpl.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The placeholder is shown only while the field is empty.
                    val placeholder = if (value.length == 0)
                        "\u041d\u0430\u043f\u0440\u0438\u043c\u0435\u0440: \u0440\u0443\u0447\u043a\u0443 \u043d\u0438\u0436\u0435 \u043d\u0430 100 \u043c\u043c \u2014 \u0443 \u043a\u043b\u0438\u0435\u043d\u0442\u0430 \u0440\u0435\u0431\u0451\u043d\u043e\u043a"
                    else null
                    // Shifting by 6 puts inner's flags in drawLabeledContent's third slot, so 4
                    // becomes 0x100; the other slots stay zero, so that method compares them
                    // itself.
                    drawLabeledContent(flag, placeholder, inner, composer, (changed shl 6) and 0x380)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val model = captured as WelnoMexModel
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (flag) {
                        composerImpl.startReplaceGroup(-1717679988)
                        val modelChanged = composerImpl.changedInstance(model)
                        var onClick = composerImpl.rememberedValue()
                        // The handler is replaced when the model instance differs or nothing is
                        // stored yet.
                        if (modelChanged || onClick === Composer.Empty) {
                            val reference = model::requestCreate
                            composerImpl.updateRememberedValue(reference)
                            onClick = reference
                        }
                        emit(composer) { ActionButton(
                            "\u0421\u0444\u043e\u0440\u043c\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u0437\u0430\u043d\u043e\u0432\u043e",
                            onClick as () -> Unit,
                        ) }
                    } else {
                        // Each branch opens a group with its own key, so the one endReplaceGroup
                        // below closes either.
                        composerImpl.startReplaceGroup(-1708396155)
                    }
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> throw IllegalArgumentException("variant $variant")
        }
    }
}
