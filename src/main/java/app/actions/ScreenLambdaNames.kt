package app.actions

import account.AccountDeletionViewModel
import com.welnomex.mobile.feature.billing.data.PaymentWallet
import com.welnomex.mobile.feature.pricing.data.LanviTixMarkup

// What app.actions.ScreenLambda's bodies read, under their names.

/** One quick action of a screen's action row (kind 0): its label, hidden or not, and its place. */
interface QuickAction {
    val label: String
    val hidden: Boolean
    val ordinal: Int
}

/** A quick action's click (kind 0 of ScreenLambda): hands the action to [onSelect]. */
class QuickActionLambda(val onSelect: Function1<*, *>, val action: QuickAction, val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onSelect as (QuickAction) -> Any?)(action)
    }
}

/** The password confirmation of an account deletion (kind 1): the typed password, and the deletion it confirms. */
fun AccountDeletionViewModel.setPassword(password: String) = onPasswordChange(password)
fun AccountDeletionViewModel.confirm() = startDeletion()

/** A billing wallet (kind 22): its channel, label and instructions. */
val PaymentWallet.code: String get() = channel
val PaymentWallet.name: String get() = label
val PaymentWallet.description: String get() = instructions.orEmpty()

/** A profile system's markup (kind 26). */
val LanviTixMarkup.systemName: String get() = name
val LanviTixMarkup.percent: Int? get() = markupPercent
val LanviTixMarkup.enabled: Boolean get() = isActive
