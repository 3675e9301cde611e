package app.navigation

import androidx.navigation.NavBackStackEntry

/** Acts on a back stack entry's saved state; [kind] 1 marks the profile-system change flag as seen. */
class EntryCallback(private val entry: NavBackStackEntry, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> entry.savedStateHandle["pelvaBexChanged"] = false
            else -> entry.savedStateHandle["pelvaBexChanged"] = true
        }
    }
}
