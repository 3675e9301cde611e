package app.actions

import account.AccountDeletionViewModel
import api.result.Failure
import app.catalog.CatalogRow
import app.mapping2.UserRole
import app.settings.ErrorMessages
import app.settings.InvitationViewModel
import app.settings.SettingsViewModel
import app.settings.TeamManagementViewModel
import app.settings.TeamTab
import app.settings.TenantSettingsViewModel
import app.theme.ThemeHolder
import app.ui3.ThemeOption
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Bound function references dispatched by selector; for suspend targets the argument is the continuation.
internal class StaffActionRouter(
    private val receiver: Any?,
    private val selector: Int,
) : Function1<Any?, Any?> {
    /**
     * Each selector casts receiver and p1 to its own types, so a selector called with the wrong
     * receiver or argument throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (selector) {
            // The tier and the typed price of the material price editor.
            0 -> {
                (receiver as CatalogViewModel).setPriceTier(p1 as String)
                Unit
            }
            1 -> {
                (receiver as CatalogViewModel).setPriceInput(p1 as String)
                Unit
            }
            2 -> {
                (receiver as WizardViewModel).setQuery(p1 as String)
                // Setter branches return Unit so every branch yields a value for Function1.
                Unit
            }
            3 -> {
                val viewModel = receiver as CatalogViewModel
                val row = p1 as CatalogRow
                viewModel.rowActions(row)
            }
            // For selectors 4 to 10, p1 is the caller's continuation. The result is
            // COROUTINE_SUSPENDED or the finished value, and the start runs on the caller's thread
            // until the first suspension.
            4 -> {
                val viewModel = receiver as WizardViewModel
                (viewModel::loadAccessories).startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }
            5 -> {
                val viewModel = receiver as WizardViewModel
                (viewModel::loadColors).startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }
            6 -> {
                val viewModel = receiver as WizardViewModel
                (viewModel::loadGlazings).startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }
            7 -> {
                val viewModel = receiver as WizardViewModel
                (viewModel::loadHardware).startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }
            8 -> {
                val viewModel = receiver as WizardViewModel
                (viewModel::loadHardwareSets).startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }
            9 -> {
                val viewModel = receiver as WizardViewModel
                (viewModel::loadSandwichPanels).startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }
            10 -> {
                val viewModel = receiver as WizardViewModel
                (viewModel::loadServices).startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }
            12 -> {
                // Password edits are dropped unless deletion waits for the password.
                (receiver as AccountDeletionViewModel).onPasswordChange(p1 as String)
                Unit
            }
            13 -> {
                val holder = receiver as ThemeHolder
                val option = p1 as ThemeOption
                // The preference is written before the theme is published. The key must stay the
                // same or a stored choice is no longer read back.
                holder.preferences.putString(ThemeHolder.THEME_KEY, option.key)
                holder._theme.value = option
                Unit
            }
            // Input over 100 characters is cut, and any rename error cleared.
            14 -> (receiver as SettingsViewModel).onRequestedNameChange(p1 as String)
            // Same as the name, but capped at 1000 characters.
            15 -> (receiver as SettingsViewModel).onReasonChange(p1 as String)
            16 -> (receiver as TenantSettingsViewModel).onRateInput(p1 as String)
            17 -> (receiver as TenantSettingsViewModel).onRateOverrideConfirmed(p1 as Boolean)
            18 -> (receiver as InvitationViewModel).onFirstNameChange(p1 as String)
            19 -> (receiver as InvitationViewModel).onLastNameChange(p1 as String)
            20 -> (receiver as InvitationViewModel).onEmailChange(p1 as String)
            // The role is frozen while submitting and once an invitation has been sent.
            21 -> (receiver as InvitationViewModel).onRoleChange(p1 as UserRole)
            22 -> (receiver as TenantSettingsViewModel).onQuotationPerM2ModeChange(p1 as String)
            23 -> (receiver as TenantSettingsViewModel).onQuotationPriceViewChange(p1 as String)
            24 -> (receiver as TenantSettingsViewModel).onProductionSpecViewChange(p1 as String)
            // Only the INVITATIONS tab needs canManage(); other tabs always switch.
            25 -> (receiver as TeamManagementViewModel).selectTab(p1 as TeamTab)
            // The texts of a failed deactivation, role change and reactivation of a team member.
            26 -> (receiver as ErrorMessages).deactivate(p1 as Failure)
            27 -> (receiver as ErrorMessages).changeRole(p1 as Failure)
            28 -> (receiver as ErrorMessages).reactivate(p1 as Failure)
            // Selector 29 and any selector not matched above: the minimum usable remnant, digits
            // only, at most six.
            else -> (receiver as TenantSettingsViewModel).onMinRemnantChange(p1 as String)
        }
}
