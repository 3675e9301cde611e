package app.settings

import androidx.compose.runtime.Composer
import com.welnomex.mobile.feature.settings.data.TeamMember

/**
 * One function object serves every branch. `branch` picks the body and fixes how the three
 * captured values and p1 are cast. A captured value of the wrong type fails with
 * ClassCastException on the first call. Any branch number above 13 falls through to the last body.
 */
class ScreenContentLambda(
    @JvmField val captured: Any?,
    @JvmField val capturedSecond: Any?,
    @JvmField val capturedThird: Any?,
    @JvmField val branch: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (branch) {
            // A member's card and actions (moved to TeamRows.kt).
            0 -> {
                val member = captured as TeamMember
                val state = capturedSecond as TeamUiState
                val vm = capturedThird as TeamManagementViewModel
                val composer = p2 as Composer
                val changed = p3 as Int
                memberRowContent(member, state, vm, composer, changed)
                Unit
            }
            4 -> app.customers.CustomerRowContent(captured, capturedSecond, capturedThird).invoke(p1, p2, p3)
            // Branch 6 was kotlinx-coroutines' (src/lib-halves); the other branches stand unchanged in
            // ScreenContentLambdaRest.kt (left out until their parts' content exists).
            else -> Unit
        }
    }
}
