// Selectors 11 to 29 of src/main/java/app/actions/StaffActionRouter.kt, moved out unchanged (not compiled): bound
// actions of the account-deletion, theme, company-profile, tenant-settings, invitation and team screens and the team
// error texts. They are written on members those view models hold under other names or not at all (_uiState,
// _profileState, _state, requestedName, usdRubInput, supplementaryQuery, markupFactorInput, commonMessage, ActionAwaiter,
// PlatformConstants); the screens call their view models' own methods for these edits.
import account.AccountDeletionViewModel
import account.DeletionStep
import api.result.Failure
import app.mapping2.UserRole
import app.platform.Platform
import app.platform.PlatformConstants
import app.settings.ErrorMessages
import app.settings.InvitationViewModel
import app.settings.SettingsViewModel
import app.settings.TeamManagementViewModel
import app.settings.TeamTab
import app.settings.TenantSettingsViewModel
import app.tasks.ActionAwaiter
import app.theme.ThemeHolder
import app.ui3.ThemeOption

            11 -> {
                val awaiter = receiver as ActionAwaiter
                (awaiter::awaitAction).startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }
            12 -> {
                val viewModel = receiver as AccountDeletionViewModel
                val password = p1 as String
                val state = viewModel._uiState.value
                // Password edits are dropped unless deletion is at READY and not busy.
                if (state.step == DeletionStep.READY && !state.busy) {
                    viewModel._uiState.value = state.copy(password = password, error = null)
                }
                Unit
            }
            13 -> {
                val holder = receiver as ThemeHolder
                val option = p1 as ThemeOption
                // The preference is written before the theme is published. The key must stay the
                // same or a stored choice is no longer read back.
                holder.preferences.putString("welnomex.theme", option.key)
                holder._theme.value = option
                Unit
            }
            14 -> {
                val viewModel = receiver as SettingsViewModel
                val raw = p1 as String
                // Input over 100 characters is cut, so a 150-character paste keeps the first 100.
                // It also clears any rename error.
                viewModel._profileState.update { current ->
                    current.copy(
                        requestedName = raw.take(100),
                        renameError = null,
                    )
                }
            }
            15 -> {
                val viewModel = receiver as SettingsViewModel
                val raw = p1 as String
                // Same as the name, but capped at 1000 characters.
                viewModel._profileState.update { current ->
                    current.copy(
                        reason = raw.take(1000),
                        renameError = null,
                    )
                }
            }
            16 -> {
                val viewModel = receiver as TenantSettingsViewModel
                val input = p1 as String
                viewModel.updateRateSection { current -> current.copy(usdRubInput = input) }
            }
            17 -> {
                val viewModel = receiver as TenantSettingsViewModel
                val checked = p1 as Boolean
                viewModel.updateRateSection { current -> current.copy(autoUpdate = checked) }
            }
            18 -> {
                val viewModel = receiver as InvitationViewModel
                val raw = p1 as String
                viewModel.updateState { it.copy(firstName = raw).clearError() }
            }
            19 -> {
                val viewModel = receiver as InvitationViewModel
                val raw = p1 as String
                viewModel.updateState { it.copy(lastName = raw).clearError() }
            }
            20 -> {
                val viewModel = receiver as InvitationViewModel
                val raw = p1 as String
                viewModel.updateState { it.copy(email = raw).clearError() }
            }
            21 -> {
                val viewModel = receiver as InvitationViewModel
                val role = p1 as UserRole
                val current = viewModel._state.value
                // The role is frozen while submitting and once an invitation has been sent.
                if (!current.isSubmitting && current.sentInvitation == null) {
                    viewModel._state.value = current.copy(role = role).clearError()
                }
                Unit
            }
            22 -> {
                val viewModel = receiver as TenantSettingsViewModel
                val raw = p1 as String
                viewModel.updateMembersSection { it.copy(supplementaryQuery = raw).clearError() }
            }
            23 -> {
                val viewModel = receiver as TenantSettingsViewModel
                val raw = p1 as String
                // The markup factor cannot be edited in "WITHOUT_PRICES" mode. The extra markup
                // below has no such check.
                if (viewModel._state.value.params.pricing.priceMode != "WITHOUT_PRICES") {
                    viewModel.updateMembersSection { it.copy(markupFactorInput = raw).clearError() }
                }
                Unit
            }
            24 -> {
                val viewModel = receiver as TenantSettingsViewModel
                val raw = p1 as String
                viewModel.updateMembersSection { it.copy(markupExtraInput = raw).clearError() }
            }
            25 -> {
                val viewModel = receiver as TeamManagementViewModel
                val tab = p1 as TeamTab
                // Only the INVITATIONS tab needs canManage(); other tabs always switch.
                if (tab != TeamTab.INVITATIONS || viewModel.canManage()) {
                    viewModel._state.value = viewModel._state.value.copy(tab = tab)
                }
                Unit
            }
            26 -> {
                val failure = p1 as Failure
                val messages = receiver as ErrorMessages
                // commonMessage wins when it returns non-null. Error codes are checked before HTTP
                // status, so a known code gets its own text even on a 404 or 403.
                messages.commonMessage(failure) ?: when {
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
            27 -> {
                val failure = p1 as Failure
                val messages = receiver as ErrorMessages
                messages.commonMessage(failure) ?: when {
                    messages.errorCode(failure) == "CANNOT_DEACTIVATE_LAST_OWNER" ->
                        "Это последний владелец компании — понизить его в роли нельзя, пока в компании нет другого владельца."
                    // Only the role-change mapping treats 422 as a role problem.
                    messages.httpStatus(failure) == 422 -> "Проверьте выбранную роль."
                    messages.httpStatus(failure) == 404 ->
                        "Сотрудник не найден — возможно, список устарел. Обновите список."
                    messages.httpStatus(failure) == 403 ->
                        "Менять роль сотрудников может только владелец компании."
                    else -> "Не удалось изменить роль сотрудника. Попробуйте ещё раз."
                }
            }
            28 -> {
                val failure = p1 as Failure
                val messages = receiver as ErrorMessages
                messages.commonMessage(failure) ?: when {
                    // The iOS text leaves out the advice to extend the plan that other platforms
                    // show.
                    messages.errorCode(failure) == "SEAT_LIMIT_EXCEEDED" ->
                        if (PlatformConstants.PLATFORM == Platform.IOS) {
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
                // This branch handles selector 29 and any selector not matched above.
                val viewModel = receiver as TenantSettingsViewModel
                val raw = p1 as String
                // Keeps only digits, at most six: "12a3 4567" becomes "123456". Char.isDigit also
                // accepts non-ASCII decimal digits.
                val digits = raw.filter(Char::isDigit).take(6)
                viewModel._state.value = viewModel._state.value.copy(minRemnantInput = digits)
                Unit
            }
