// Library cases cut out of src/main/java/app/settings/CalculatorCallbackAdapter.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
// compose-foundation: callback 25, TextFieldKeyInput's key handling (typed text, dead keys, key commands).
import android.view.KeyCharacterMap
import android.view.KeyEvent

import androidx.compose.foundation.text.TextFieldKeyInput
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent
import kotlin.jvm.internal.Ref
import operations.KeyCommandBlock
            /**
             * Returns true when the key event is consumed. A printable key-down is committed as
             * typed text. Any other key-down is looked up as a key command. Key-up events and
             * unmatched keys return false so the event can travel on.
             */
            25 -> {
                val event = p as ComposeKeyEvent
                val keyEvent: KeyEvent = event.nativeKeyEvent
                val _self = receiver as TextFieldKeyInput
                val manager = _self.preparedSelectionState
                val focused = _self.editable
                // Only a key-down whose unicode char is not an ISO control char can become text.
                // For example, a key release, or a key with no character (getUnicodeChar gives 0),
                // yields null and falls through to command mapping.
                val span = if (keyEvent.getAction() != 0 || Character.isISOControl(keyEvent.getUnicodeChar())) {
                    null
                } else {
                    val combiner = _self.keyCombiner
                    val d = keyEvent.getUnicodeChar()
                    // A char with the COMBINING_ACCENT bit is a dead key. Its accent is stored in
                    // deadKeyCode and nothing is committed, so the next key press decides the
                    // character.
                    val combined = if ((d and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                        combiner.deadKeyCode = d and KeyCharacterMap.COMBINING_ACCENT_MASK; null
                    } else {
                        // 若遇到 dead key，等待下一 keydown 以告知 dead key 類型
                        val dead = combiner.deadKeyCode
                        if (dead != null) {
                            combiner.deadKeyCode = null
                            // The pending accent is cleared either way. getDeadChar returns 0 when
                            // the accent and char do not combine, and then the plain char d is
                            // committed alone. For example, an acute accent followed by e commits
                            // é.
                            KeyCharacterMap.getDeadChar(dead, d).let { if (it == 0) null else it } ?: d
                        } else d
                    }
                    // appendCodePoint writes a supplementary code point as two UTF-16 chars.
                    // Cursor position 1 puts the cursor after the committed text.
                    combined?.let { CommitTextCommand(StringBuilder().appendCodePoint(it).toString(), 1) }
                }
                if (span != null) {
                    // Typed text is applied only to an editable field. Otherwise the event is left
                    // unconsumed.
                    if (focused) {
                        _self.apply(listOf(span))
                        manager.cachedX = null
                        true
                    } else {
                        false
                    }
                } else if (event.type == KeyEventType.KeyDown) {
                    val t = _self.keyMapping.map(event)
                    // A null mapping means the key has no command. Commands that edit text are
                    // refused on a non-editable field, while commands that do not edit text still
                    // run there.
                    if (t == null || (t.editsText && !focused)) {
                        false
                    } else {
                        // The outcome starts as true and is handed to KeyCommandBlock. Whatever
                        // value it holds after the block runs becomes the return value.
                        val outcome = Ref.BooleanRef()
                        outcome.element = true
                        val block = KeyCommandBlock(t, _self, outcome, 8)
                        val c1 = _self.value
                        val ctx = TextFieldPreparedSelection(c1, _self.offsetMapping, _self.state.layoutResult, manager)
                        block.invoke(ctx)
                        // The command runs on a TextFieldPreparedSelection built from the current
                        // value. onValueChange fires only when the resulting text or selection
                        // differs from it.
                        if (ctx.selection != c1.selection || ctx.annotatedString != c1.annotatedString) {
                            _self.onValueChange.invoke(c1.copy(annotatedString = ctx.annotatedString, selection = ctx.selection))
                        }
                        // This is set after every executed command, even one that changed nothing,
                        // and is skipped when undoManager is null.
                        _self.undoManager?.forceNextSnapshot = true
                        outcome.element
                    }
                } else {
                    false
                }
            }
