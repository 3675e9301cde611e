/*
 * Defines the three states of a calculation's comment and draws the comment block by driving the
 * Composer directly. The function opens a restart group and builds a change mask from its two
 * arguments. It then opens one replace group per branch: empty for Hidden, an add link for Empty,
 * or the text with an optional edit link for Filled. Every started group must be closed in the
 * same order. At the end it registers itself to run again with the same arguments when its scope
 * is recomposed.
 */
@file:Suppress("UNCHECKED_CAST")

package app.calculation.card

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.AppText
import app.ui3.LocalAppColors
import app.ui3.SectionDivider
import app.ui3.SectionHeader
import app.ui3.TextStyles
import app.ui3.emit
import app.ui3.linkText

/** The card's comment: hidden, an add link for those who may write one, or its text with an edit link. */
sealed interface CommentState {
    data class Filled(val text: String, val editable: Boolean) : CommentState
    data object Empty : CommentState
    data object Hidden : CommentState
}

/** The comment states under the names the comment block compares them by. */
typealias CommentHidden = CommentState.Hidden
typealias CommentEmpty = CommentState.Empty
typealias CommentFilled = CommentState.Filled

// Moved from app/actions/UiHelpers2.kt (a merged facade).
fun CommentSection(comment: CommentState, onEdit: () -> Unit, parentComposer: Composer, changed: Int) {
    val composer = parentComposer.startRestartGroup(-155238987)
    // Bit 4 marks a changed comment and 2 an unchanged one; 32 marks a changed onEdit instance and
    // 16 an unchanged one. The caller's own bits are ORed in.
    val dirty = (if (composer.changed(comment)) 4 else 2) or changed or (if (composer.changedInstance(onEdit)) 32 else 16)
    // The body may be skipped only when the masked bits equal 18, meaning both arguments reported
    // unchanged. For example, changed = 0 with both arguments unchanged gives dirty = 18.
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        if (comment == CommentHidden) {
            // Hidden still opens and closes an empty group, so the group structure matches from
            // one run to the next.
            composer.startReplaceGroup(1139192665)
            composer.endReplaceGroup()
        } else {
            val isEmpty = comment == CommentEmpty
            val base = Modifier
            if (isEmpty) {
                composer.startReplaceGroup(955274549)
                emit(composer) {
                    SectionDivider(base.padding(top = 12.dp))
                    linkText("+ Комментарий", onEdit)
                    SectionDivider()
                }
                composer.endReplaceGroup()
            } else {
                // Only Filled can reach this check, because Hidden and Empty are handled above and
                // the interface has just these three members.
                if (comment !is CommentFilled) {
                    throw IllegalStateException("CommentState")
                }
                composer.startReplaceGroup(955463432)
                val text = comment.text
                val style = TextStyles.body
                val color = composer.consume(LocalAppColors).textPrimary
                emit(composer) {
                    SectionHeader("Комментарий")
                    AppText(text, style, base.fillMaxWidth(1.0f), color)
                }
                // Both branches start a group so that the single close below always has one to
                // end; the next close ends the outer Filled group.
                if (comment.editable) {
                    composer.startReplaceGroup(1139209131)
                    emit(composer) { linkText("Изменить комментарий", onEdit) }
                } else {
                    composer.startReplaceGroup(955796589)
                }
                composer.endReplaceGroup()
                composer.endReplaceGroup()
            }
        }
    } else {
        composer.skipToGroupEnd()
    }
    // Recomposition calls the function again with the same comment and onEdit, and with bit 1
    // added to the original mask.
    composer.endRestartGroup()?.updateScope { c, _ -> CommentSection(comment, onEdit, c, changed or 1) }
}
