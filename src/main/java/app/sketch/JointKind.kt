/*
 * Semantics block for a node: marks it disabled while config.visible is false and adds nothing
 * otherwise, with the same result for every kind value.
 */
package app.sketch

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled

class JointKind(
    private val config: ErrorMessage,
    private val kind: Int
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) = when (kind) {
        0 -> if (!config.visible) semantics.disabled() else Unit
        1 -> if (!config.visible) semantics.disabled() else Unit
        else -> if (!config.visible) semantics.disabled() else Unit
    }
}
