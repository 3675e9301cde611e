/*
 * One Function1 object stands in for many callbacks. The selector picks the branch, the branch
 * casts the stored receiver to a fixed type, and it treats p1 as that callback's single argument.
 * Most branches edit a view model's state flow. Some start a suspend function, some turn a Failure
 * into a Russian user message, and the else branch filters digits. No state is kept beyond the
 * receiver and selector, so the caller must pair each selector with a receiver of the matching
 * type.
 */
package app.actions

import account.AccountDeletionViewModel
import account.DeletionStep
import api.result.Failure
import app.catalog.CatalogRow
import app.catalog.MaterialPricing
import app.mapping2.UserRole
import app.platform.Platform
import app.platform.PlatformConstants
import app.settings.ErrorMessages
import app.settings.InvitationViewModel
import app.settings.InviteMemberUiState
import app.settings.RateSection
import app.settings.SettingsViewModel
import app.settings.TeamManagementViewModel
import app.settings.TeamTab
import app.settings.TenantSettingsViewModel
import app.tasks.ActionAwaiter
import app.theme.ThemeHolder
import app.ui3.ThemeOption
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.update

// Bound function references dispatched by selector; for suspend targets the argument is the continuation.
internal class StaffActionRouter(
    private val receiver: Any?,
    private val selector: Int,
) : Function1<Any?, Any?> {
    /**
     * All casts are unchecked in effect. A receiver or argument of the wrong type for the selector
     * fails with ClassCastException only when invoked. The return value is Unit for state edits, a
     * String for the message branches, and a result or suspension marker for the coroutine
     * branches.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (selector) {
            // Changing the tier recomputes the input text from the item, new tier and decimals.
            // Anything the user had typed is discarded and any problem is cleared.
            0 -> {
                val viewModel = receiver as CatalogViewModel
                val tier = p1 as String
                viewModel._uiState.update { state ->
                    val editor = state.editor as? MaterialPrice ?: return@update state
                    state.copy(
                        editor =
                            editor.copy(
                                tier = tier,
                                input = MaterialPricing.priceText(editor.item, tier, editor.decimals),
                            ),
                        problem = null,
                    )
                }
            }
            // Stores the raw text without parsing and keeps the tier. The stale problem is cleared
            // so it does not linger while typing.
            1 -> {
                val viewModel = receiver as CatalogViewModel
                val input = p1 as String
                viewModel._uiState.update { state ->
                    val editor = state.editor as? MaterialPrice ?: return@update state
                    state.copy(
                        editor = editor.copy(input = input),
                        problem = null,
                    )
                }
            }
            // The explicit Unit is needed because an assignment is not an expression in Kotlin.
            2 -> {
                (receiver as WizardViewModel).catalogQueryState.value = p1 as String
                Unit
            }
            // Returns whatever rowActions returns for the row.
            3 -> {
                val viewModel = receiver as CatalogViewModel
                val row = p1 as CatalogRow
                viewModel.rowActions(row)
            }
            // Runs the no-argument suspend function directly on the caller's thread with p1 as its
            // continuation. The result is either the function's value or COROUTINE_SUSPENDED, in
            // which case p1 is resumed later. Selectors 5 to 11 follow the same pattern.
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
                (viewModel::loadSandwichPanels).startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }
            9 -> {
                val viewModel = receiver as WizardViewModel
                (viewModel::loadServices).startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }
            10 -> {
                val viewModel = receiver as WizardViewModel
                (viewModel::loadHardwareSets).startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }
            // Same direct-start pattern, but the receiver is an ActionAwaiter rather than a view
            // model.
            11 -> {
                val awaiter = receiver as ActionAwaiter
                (awaiter::awaitAction).startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }
            // The password is accepted only in the READY step while not busy; otherwise the input
            // is silently dropped. Accepting it also clears any earlier error.
            12 -> {
                val viewModel = receiver as AccountDeletionViewModel
                val password = p1 as String
                val state = viewModel._state.value
                if (state.step == DeletionStep.READY && !state.busy) {
                    viewModel._state.value = state.copy(password = password, error = null)
                }
                Unit
            }
            // The key is persisted before the flow is published, so observers reacting to the new
            // theme see it already saved.
            13 -> {
                val holder = receiver as ThemeHolder
                val option = p1 as ThemeOption
                holder.preferences.putString("welnomex.theme", option.key)
                holder._theme.value = option
                Unit
            }
            // The name is capped at 100 characters, so a 150-character paste keeps its first 100.
            // The rename error is cleared on every edit.
            14 -> {
                val viewModel = receiver as SettingsViewModel
                val raw = p1 as String
                viewModel.state.update { current ->
                    current.copy(
                        requestedName = raw.take(100),
                        renameError = null,
                    )
                }
            }
            // The reason is capped at 1000 characters and, like the name, clears the rename error.
            15 -> {
                val viewModel = receiver as SettingsViewModel
                val raw = p1 as String
                viewModel.state.update { current ->
                    current.copy(
                        reason = raw.take(1000),
                        renameError = null,
                    )
                }
            }
            16 -> {
                val viewModel = receiver as TenantSettingsViewModel
                val input = p1 as String
                viewModel.updateRateSection { current -> current.copy(input = input) }
            }
            // The updater's result must be a RateSection, or the cast throws.
            17 -> {
                val viewModel = receiver as TenantSettingsViewModel
                val checked = p1 as Boolean
                viewModel.updateRateSection { current -> FlagStateUpdater(checked, 3)(current) as RateSection }
            }
            // Selectors 18 to 20 differ only in the number passed to DraftFieldUpdate. Each result
            // is cast back to InviteMemberUiState.
            18 -> {
                val viewModel = receiver as InvitationViewModel
                val raw = p1 as String
                viewModel.updateState { DraftFieldUpdate(raw, 24)(it) as InviteMemberUiState }
            }
            19 -> {
                val viewModel = receiver as InvitationViewModel
                val raw = p1 as String
                viewModel.updateState { DraftFieldUpdate(raw, 25)(it) as InviteMemberUiState }
            }
            20 -> {
                val viewModel = receiver as InvitationViewModel
                val raw = p1 as String
                viewModel.updateState { DraftFieldUpdate(raw, 26)(it) as InviteMemberUiState }
            }
            // The role can change only before submission starts and before a sent result exists. A
            // successful change clears the error.
            21 -> {
                val viewModel = receiver as InvitationViewModel
                val role = p1 as UserRole
                val current = viewModel.state.value
                if (!current.submitting && current.sent == null) {
                    viewModel.state.value = current.copy(role = role, error = null)
                }
                Unit
            }
            22 -> {
                val viewModel = receiver as TenantSettingsViewModel
                val raw = p1 as String
                viewModel.updateMembersSection(DraftFieldUpdate(raw, 27))
            }
            // While the draft's quotationPriceView is "WITHOUT_PRICES", this edit is ignored and
            // nothing is written.
            23 -> {
                val viewModel = receiver as TenantSettingsViewModel
                val raw = p1 as String
                if (viewModel.state.value.params.draft.quotationPriceView != "WITHOUT_PRICES") {
                    viewModel.updateMembersSection(DraftFieldUpdate(raw, 28))
                }
                Unit
            }
            24 -> {
                val viewModel = receiver as TenantSettingsViewModel
                val raw = p1 as String
                viewModel.updateMembersSection(DraftFieldUpdate(raw, 29))
            }
            // The INVITATIONS tab opens only when canManage() is true. Any other tab is always
            // selectable.
            25 -> {
                val viewModel = receiver as TeamManagementViewModel
                val tab = p1 as TeamTab
                if (tab != TeamTab.INVITATIONS || viewModel.canManage()) {
                    viewModel.state.value = viewModel.state.value.copy(tab = tab)
                }
                Unit
            }
            // A message from toUserMessage wins. Only when it returns null does the fallback run,
            // checking error codes before HTTP statuses. So a 404 carrying CANNOT_DEACTIVATE_SELF
            // gets the self-deactivation text.
            26 -> {
                val failure = p1 as Failure
                val messages = receiver as ErrorMessages
                messages.toUserMessage(failure) ?: when {
                    messages.errorCode(failure) == "CANNOT_DEACTIVATE_SELF" -> "Нельзя отключить себе доступ."
                    messages.errorCode(failure) == "CANNOT_DEACTIVATE_LAST_OWNER" ->
                        "Это последний владелец компании. Сначала назначьте другого владельца, затем отключите доступ этому сотруднику."
                    messages.httpStatus(failure) == 404 ->
                        "Сотрудник не найден — возможно, список устарел. Обновите список."
                    messages.httpStatus(failure) == 403 ->
                        "Отключать доступ сотрудникам может только владелец компании."
                    else -> "Не удалось отключить доступ сотруднику. Попробуйте ещё раз."
                }
            }
            // Same fallback order as selector 26, with a 422 check for an invalid role placed
            // before the 404 and 403 checks.
            27 -> {
                val failure = p1 as Failure
                val messages = receiver as ErrorMessages
                messages.toUserMessage(failure) ?: when {
                    messages.errorCode(failure) == "CANNOT_DEACTIVATE_LAST_OWNER" ->
                        "Это последний владелец компании — понизить его в роли нельзя, пока в компании нет другого владельца."
                    messages.httpStatus(failure) == 422 -> "Проверьте выбранную роль."
                    messages.httpStatus(failure) == 404 ->
                        "Сотрудник не найден — возможно, список устарел. Обновите список."
                    messages.httpStatus(failure) == 403 ->
                        "Менять роль сотрудников может только владелец компании."
                    else -> "Не удалось изменить роль сотрудника. Попробуйте ещё раз."
                }
            }
            // For SEAT_LIMIT_EXCEEDED, the iOS text drops the suggestion to expand the plan and
            // keeps only freeing a seat. Other platforms get both options.
            28 -> {
                val failure = p1 as Failure
                val messages = receiver as ErrorMessages
                messages.toUserMessage(failure) ?: when {
                    messages.errorCode(failure) == "SEAT_LIMIT_EXCEEDED" ->
                        if (PlatformConstants.platform == Platform.IOS) {
                            "Мест по тарифу не осталось. Освободите место, затем повторите."
                        } else {
                            "Мест по тарифу не осталось. Освободите место или расширьте тариф, затем повторите."
                        }
                    messages.httpStatus(failure) == 404 ->
                        "Сотрудник не найден — возможно, список устарел. Обновите список."
                    messages.httpStatus(failure) == 403 ->
                        "Возвращать доступ сотрудникам может только владелец компании."
                    else -> "Не удалось восстановить доступ сотруднику. Попробуйте ещё раз."
                }
            }
            else -> {
                // Reached for every selector outside 0 to 28, including negative ones.
                val viewModel = receiver as TenantSettingsViewModel
                val raw = p1 as String
                // Keeps only digits, then at most six of them. For example, "12a3 456 7" becomes
                // "123456", and input with no digits becomes an empty string.
                val digits = raw.filter(Char::isDigit).take(6)
                viewModel.state.value = viewModel.state.value.copy(minRemnantInput = digits)
                Unit
            }
        }
}
