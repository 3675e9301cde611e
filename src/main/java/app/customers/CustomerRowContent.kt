/*
 * Builds each customer row as a composable lambda invoked once per item. It works out from the
 * mask whether the item changed, then remembers two CallOrSmsAction handlers, one for calling and
 * one for messaging. Finally it hands the name, the action list and the row's slot content to
 * renderItem. Both handlers are remembered on every pass, even when no actions are shown, so the
 * remembered slots keep the same order from one composition to the next.
 */
package app.customers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.layout.measure.NamedAction
import app.listing.ListRowStyle
import app.listing.renderItem
import app.order.ActionGuard
import app.phone.normalizePhoneNumber
import app.slots.SlotContent
import app.ui3.LocalAppColors
import app.ui3.emit
import com.welnomex.mobile.feature.customers.data.CustomerListItem

/**
 * A row of the customers list, moved out of app.settings.ScreenContentLambda (its branch 4): the
 * customer's lines ([SlotContent] 7, opening him through [capturedThird]), and "Позвонить" and
 * "Написать" when calls are on and the phone can be dialled.
 */
@Suppress("UNCHECKED_CAST")
class CustomerRowContent(
    @JvmField val captured: Any?,
    @JvmField val capturedSecond: Any?,
    @JvmField val capturedThird: Any?,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = run {
        val contactActions = captured as ActionGuard
        val rowStyle = capturedSecond as ListRowStyle
        val onOpen = capturedThird
        val item = p1 as CustomerListItem
        val composer = p2 as Composer
        var changed = p3 as Int
        // When the item's two state bits are 0, the caller has not said whether it changed, so it
        // is compared here. With bit 8 set the comparison is by instance, otherwise by equality,
        // and the result is recorded as 4 for changed or 2 for unchanged.
        if ((changed and 6) == 0) {
            changed = changed or if (if ((changed and 8) == 0) composer.changed(item) else composer.changedInstance(item)) 4 else 2
        }
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            val name = item.displayName
            val phone = item.phone
            val callsEnabled = contactActions.enabled
            val actionsChanged = composer.changedInstance(contactActions)
            val itemFlags = changed and 0xe
            // itemFlags equal to 4 means the item is already known to have changed; with bit 8 set
            // the instance is compared again instead.
            val callChanged = actionsChanged or (itemFlags == 4 || (changed and 8) != 0 && composer.changedInstance(item))
            var onCall = composer.rememberedValue()
            if (callChanged || onCall === Composer.Empty) {
                onCall = CallOrSmsAction(contactActions, item, 1)
                composer.updateRememberedValue(onCall)
            }
            val actionsChangedAgain = composer.changedInstance(contactActions)
            // This is the same test as for onCall, repeated for the next remembered slot, which
            // holds the message handler.
            val writeChanged = (itemFlags == 4 || (changed and 8) != 0 && composer.changedInstance(item)) or actionsChangedAgain
            var onWrite = composer.rememberedValue()
            if (writeChanged || onWrite === Composer.Empty) {
                onWrite = CallOrSmsAction(contactActions, item, 0)
                composer.updateRememberedValue(onWrite)
            }
            // Both actions appear only when calls are on and normalizePhoneNumber returns a
            // number. The "tel:" string is only tested for null, so a null normalized number
            // leaves the row without actions.
            val actions: List<NamedAction> = if (callsEnabled) {
                val normalized = normalizePhoneNumber(phone)
                if ((if (normalized != null) "tel:" + normalized else null) != null) {
                    listOf(
                        NamedAction("Позвонить", true, onCall as () -> Unit),
                        NamedAction("Написать", false, onWrite as () -> Unit),
                    )
                } else {
                    emptyList()
                }
            } else {
                emptyList()
            }
            emit(composer) { renderItem(
                name, actions, rowStyle, LocalAppColors.current.primary, null, 8,
                SlotContent(7, item, onOpen) as @Composable () -> Unit,
            ) }
        } else {
            // When execution is declined, the row drawn last time is kept.
            composer.skipToGroupEnd()
        }
        Unit
    }
}
