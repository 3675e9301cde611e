package app.sketch

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class JointKind(
    private val config: ErrorMessage,
    private val kind: Int
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * All kinds behave alike: the semantics call runs only while config.visible is false.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) = when (kind) {
        0 -> if (!config.visible) a3.z_2.a(semantics) else Unit
        1 -> if (!config.visible) a3.z_2.a(semantics) else Unit
        else -> if (!config.visible) a3.z_2.a(semantics) else Unit
    }
}
