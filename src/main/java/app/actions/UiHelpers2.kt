/*
 * Holds stateless helpers plus three composables for a company-registration screen, all written
 * directly against the Composer API with explicit change bitmasks. The helpers classify API
 * failures as retryable, parse a limit field into empty, invalid or a value, check node specs and
 * order statuses, and format minor-unit money amounts. RegistrationScreen resolves the view model,
 * collects its state and shows a title, RegistrationFields (which nests
 * RegistrationContactFields), a registrationExtras section, error and notice rows and the submit
 * and back buttons. Each composable caches view-model method references in remembered slots, so
 * the order of remember calls inside a function must not change.
 */
@file:OptIn(KoinInternalApi::class)
@file:Suppress("UNCHECKED_CAST")

package app.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import api.result.AuthFailure as FatalFailure
import api.result.Failure as ApiFailure
import api.result.HttpFailure
import api.result.NetworkFailure as TransientFailure
import app.legal2.RegisterUiState as RegistrationState
import app.legal2.RegisterViewModel as RegistrationViewModel
import app.ui3.SpacingDefaults
import app.ui3.TextStyles
import app.ui3.ThemeLocals
import app.ui3.WelnoMexColors as ColorScheme
import app.ui3.emit
import app.ui3.produce
import app.order.groupDigits
import com.welnomex.mobile.core.money.CurrencyMeta
import designsystem.Controls
import designsystem.Notices
import designsystem.Sections
import designsystem.Texts
import datatree.NodeSpec
import kotlinx.serialization.json.JsonArray
import limit.LimitEmpty
import limit.LimitInvalid
import limit.LimitParse
import limit.LimitValue
import kotlinx.coroutines.CoroutineScope
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

object UiHelpers2 {
    @JvmStatic
    fun isRetryableError(failure: ApiFailure): Boolean {
        // Network failures are always retryable and auth failures never are.
        if (failure is TransientFailure) return true
        if (failure is FatalFailure) return false
        if (failure is HttpFailure) {
            // An HTTP failure is retryable unless it is a 403 or carries the code
            // "FEATURE_NOT_IN_PLAN": a 500 gives true, while a 403 gives false whatever its code.
            return !(failure.statusCode == 403 || failure.code == "FEATURE_NOT_IN_PLAN")
        }
        // Any other Failure subtype reaches this line and throws, so a new subtype needs its own
        // branch here.
        throw NoWhenBranchMatchedException()
    }

    @JvmStatic
    fun parseLimit(text: String): LimitParse {
        val trimmed = text.trim().toString()
        // Input that is empty or only whitespace counts as empty, not invalid.
        if (trimmed.length == 0) {
            return LimitEmpty
        }
        // At most four characters can pass, which is enough for the upper bound 1000; "12345"
        // skips this block and is invalid.
        if (trimmed.length <= 4) {
            for (index in 0 until trimmed.length) {
                val ch = trimmed[index]
                // ':' is the character right after '9', so this rejects anything that is not an
                // ASCII digit, including '-' and '+'; "-1" is invalid.
                if ('0' > ch || ch >= ':') {
                    return LimitInvalid
                }
            }
            // Only digits reach here and there are at most four of them, so parseInt cannot throw
            // or overflow.
            val parsed = Integer.parseInt(trimmed)
            // Accepts 0 through 1000: "1000" gives LimitValue(1000), while "1001" falls through to
            // LimitInvalid.
            if (parsed >= 0 && parsed < 1001) {
                return LimitValue(parsed)
            }
        }
        return LimitInvalid
    }

    @JvmStatic
    fun retryActionFor(failure: ApiFailure, onRetry: () -> Unit): (() -> Unit)? {
        // Returns the given callback for retryable failures and null otherwise, so callers can
        // hide a retry control by checking for null.
        if (isRetryableError(failure)) {
            return onRetry
        }
        return null
    }

    @JvmStatic
    fun hasFilterFields(spec: NodeSpec): Boolean {
        val fraction = spec.fraction
        val fields = spec.meta["fields"] as? JsonArray
        // && binds tighter than ||: true when meta["fields"] is a non-empty JSON array, or when
        // fraction lies strictly between 0 and 1 (0.5 yes, 0.0 and 1.0 no). A "fields" entry that
        // is not an array counts as absent.
        return fields != null && !fields.isEmpty() || fraction != null && fraction > 0.0 && fraction < 1.0
    }

    @JvmStatic
    fun isTerminalStatus(status: String): Boolean {
        // Case-sensitive: every string other than these three, including "" and unknown values,
        // counts as terminal.
        return status != "NEW" && status != "CONFIRMED" && status != "PAID"
    }

    @JvmStatic
    fun formatMoney(amount: Long, currency: CurrencyMeta): String {
        // Works on the decimal string rather than on an absolute value, so Long.MIN_VALUE is
        // handled without overflow.
        val digits = amount.toString().removePrefix("-")
        // Padding to decimals + 1 digits keeps at least one integer digit: with 2 decimals, amount
        // 5 becomes "005", which splits into "0" and "05".
        val padded = digits.padStart(currency.decimals + 1, '0')
        // The integer part is grouped by groupDigits with the currency's thousands separator; for
        // 123456 with 2 decimals that part is "1234".
        var text = groupDigits(padded.dropLast(currency.decimals), currency.thousandsSep)
        val fraction = padded.takeLast(currency.decimals)
        // With zero decimals, takeLast(0) is empty and no separator is appended.
        if (currency.decimals > 0) {
            text = text + currency.decimalSep + fraction
        }
        // A U+2212 minus sign is placed in front of everything, including a leading symbol.
        val sign = if (amount < 0L) "\u2212" else ""
        // An empty symbol leaves the bare number; any position other than "before" puts the symbol
        // after a space.
        if (currency.symbol.length != 0) {
            if (currency.symbolPosition == "before") {
                text = currency.symbol + text
            } else {
                text = text + " " + currency.symbol
            }
        }
        return sign + text
    }

    @JvmStatic
    fun RegistrationContactFields(
        state: RegistrationState,
        viewModel: RegistrationViewModel,
        parentComposer: Composer,
        changed: Int
    ) {
        // Bit 1 of changed forces execution; bits 2 to 4 describe state and bits 5 to 7 describe
        // viewModel, where 4 or 32 means changed, 2 or 16 means unchanged and 0 means not yet
        // compared.
        val composer = parentComposer.startRestartGroup(-698278666)
        // When the caller left state's bits at zero, it is compared here; bit 8 selects instance
        // comparison over equality.
        val stateDirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composer.changed(state) else composer.changedInstance(state)) 4 else 2) or changed
        } else {
            changed
        }
        val dirty = if ((changed and 0x30) == 0) {
            stateDirty or (if (if ((changed and 0x40) == 0) composer.changed(viewModel) else composer.changedInstance(viewModel)) 32 else 16)
        } else {
            stateDirty
        }
        // The body is skipped only when both parameters are reported unchanged (0x13 masked to 18)
        // and bit 1 is clear.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val email = state.email
            val password = state.password
            val vmBits = dirty and 0x70
            // The cached setter is replaced when the view model is known to have changed, or when
            // bit 0x40 asks for an instance comparison that reports a change.
            val emailChanged = vmBits == 32 || (dirty and 0x40) != 0 && composer.changedInstance(viewModel)
            val empty = Composer.Empty
            var onEmail = composer.rememberedValue()
            // On first composition the slot holds Composer.Empty, so the reference is always
            // stored once.
            if (emailChanged || onEmail === empty) {
                val reference = viewModel::setEmail
                composer.updateRememberedValue(reference)
                onEmail = reference
            }
            val base = Modifier
            val topGap = 12f
            Controls.textField(
                email, onEmail as (String) -> Unit, "Эл. почта", 6, 6,
                base.padding(top = topGap.dp),
                false, false, null, null, composer, 224640, 960
            )
            // Each rememberedValue call reads the next slot, so the email, password and submit
            // lambdas must stay in this order.
            val passwordChanged = vmBits == 32 || (dirty and 0x40) != 0 && composer.changedInstance(viewModel)
            var onPassword = composer.rememberedValue()
            if (passwordChanged || onPassword === empty) {
                val reference = viewModel::setPassword
                composer.updateRememberedValue(reference)
                onPassword = reference
            }
            // register is cached as the keyboard submit action of the password field.
            val submitChanged = vmBits == 32 || (dirty and 0x40) != 0 && composer.changedInstance(viewModel)
            var onSubmit = composer.rememberedValue()
            if (submitChanged || onSubmit === empty) {
                onSubmit = viewModel::register
                composer.updateRememberedValue(onSubmit)
            }
            val passwordModifier = base.padding(top = topGap.dp)
            Controls.textField(
                password, onPassword as (String) -> Unit, "Пароль", 0, 0, passwordModifier,
                true, false, null, onSubmit as () -> Unit, composer, 1769856, 408
            )
            var error = state.passwordError()
            // The password hint is suppressed while the password is still empty, so a blank form
            // shows no error text.
            if (error == null || password.length <= 0) {
                error = null
            }
            if (error == null) {
                // The two branches use different group keys so the caption's slots never collide
                // with the empty branch when the error appears or disappears.
                composer.startReplaceGroup(-1892326275)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1892326274)
                val style = TextStyles.caption
                val color = (composer.consume(ThemeLocals.colors) as ColorScheme).muted
                Texts.text(error, style, base.padding(top = 6.dp), color, 0, null, false, composer, 384, 112)
                composer.endReplaceGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // Recomposition calls the function again with bit 1 set, so the restarted call runs
            // its body instead of skipping.
            scope.updateScope { c, _ -> RegistrationContactFields(state, viewModel, c, changed or 1) }
        }
    }

    @JvmStatic
    fun RegistrationFields(
        state: RegistrationState,
        viewModel: RegistrationViewModel,
        parentComposer: Composer,
        changed: Int
    ) {
        // Applies the same change-bit scheme as RegistrationContactFields to render company name,
        // last name and first name before the contact fields.
        val composer = parentComposer.startRestartGroup(-1807446830)
        val stateDirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composer.changed(state) else composer.changedInstance(state)) 4 else 2) or changed
        } else {
            changed
        }
        val dirty = if ((changed and 0x30) == 0) {
            stateDirty or (if (if ((changed and 0x40) == 0) composer.changed(viewModel) else composer.changedInstance(viewModel)) 32 else 16)
        } else {
            stateDirty
        }
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val companyName = state.companyName
            val vmBits = dirty and 0x70
            val companyChanged = vmBits == 32 || (dirty and 0x40) != 0 && composer.changedInstance(viewModel)
            val empty = Composer.Empty
            var onCompany = composer.rememberedValue()
            if (companyChanged || onCompany === empty) {
                val reference = viewModel::setCompanyName
                composer.updateRememberedValue(reference)
                onCompany = reference
            }
            val base = Modifier
            Controls.textField(
                companyName, onCompany as (String) -> Unit, "Название компании", 0, 6,
                base.padding(top = 16.dp), false, false, null, null, composer, 221568, 968
            )
            val lastName = state.lastName
            val lastNameChanged = vmBits == 32 || (dirty and 0x40) != 0 && composer.changedInstance(viewModel)
            var onLastName = composer.rememberedValue()
            if (lastNameChanged || onLastName === empty) {
                val reference = viewModel::setLastName
                composer.updateRememberedValue(reference)
                onLastName = reference
            }
            val topGap = 12f
            Controls.textField(
                lastName, onLastName as (String) -> Unit, "Ваша фамилия", 0, 6,
                base.padding(top = topGap.dp), false, false, null, null, composer, 221568, 968
            )
            val firstName = state.firstName
            val firstNameChanged = vmBits == 32 || (dirty and 0x40) != 0 && composer.changedInstance(viewModel)
            var onFirstName = composer.rememberedValue()
            if (firstNameChanged || onFirstName === empty) {
                val reference = viewModel::setFirstName
                composer.updateRememberedValue(reference)
                onFirstName = reference
            }
            Controls.textField(
                firstName, onFirstName as (String) -> Unit, "Ваше имя", 0, 6,
                base.padding(top = topGap.dp), false, false, null, null, composer, 221568, 968
            )
            // Forwards the resolved state bits and the viewModel bits, and sets 0x40 so the child
            // takes the viewModel bits as given and uses instance comparison when refreshing its
            // cached setters.
            val flags = dirty and 0xe
            RegistrationContactFields(state, viewModel, composer, flags or 0x40 or vmBits)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> RegistrationFields(state, viewModel, c, changed or 1) }
        }
    }


    @JvmStatic
    fun RegistrationScreen(
        onRegistered: (String) -> Unit,
        onBackToLogin: () -> Unit,
        viewModel: RegistrationViewModel?,
        parentComposer: Composer,
        changed: Int
    ) {
        val composer = parentComposer.startRestartGroup(882782576)
        // Bit 0x80 is always set for the view model parameter, so skipping depends only on the two
        // callbacks being unchanged (mask 0x93 equal to 146) and bit 1 being clear.
        val dirty = changed or (if (composer.changedInstance(onRegistered)) 4 else 2) or (if (composer.changedInstance(onBackToLogin)) 32 else 16) or 0x80
        var resolvedViewModel: RegistrationViewModel? = viewModel
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            composer.startDefaults()
            val flags: Int
            val vm: RegistrationViewModel
            // On a forced restart with valid defaults, the view model passed in is reused instead
            // of being resolved again.
            if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                composer.skipToGroupEnd()
                flags = dirty and 0x380.inv()
                vm = viewModel!!
            } else {
                // Otherwise the view model comes from Koin through the current
                // ViewModelStoreOwner; without an owner this throws.
                val owner = produce(composer) { LocalViewModelStoreOwner.current }
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = defaultExtras(owner)
                val scope = produce(composer) { currentKoinScope() }
                vm = resolveViewModel(
                    RegistrationViewModel::class, owner.viewModelStore, null, extras, null, scope, null
                ) as RegistrationViewModel
                // Clears the view model's bits (0x380) from the flags used later.
                flags = dirty and 0x380.inv()
            }
            composer.endDefaults()
            val state = produce(composer) { vm.state.collectAsState() }
            // registeredEmail keys the effect below, so it restarts each time that value changes.
            val registeredId = (state.value as RegistrationState).registeredEmail
            // The effect lambda is rebuilt when onRegistered is reported changed (bits equal 4) or
            // the state holder differs.
            val effectChanged = ((flags and 0xe) == 4) or composer.changed(state)
            val empty = Composer.Empty
            var effect = composer.rememberedValue()
            if (effectChanged || effect === empty) {
                // Once registration yields an email, it is handed to onRegistered; while it is
                // null, nothing happens.
                val onRegisteredEffect: suspend CoroutineScope.() -> Unit = { (state.value as RegistrationState).registeredEmail?.let(onRegistered) }
                effect = onRegisteredEffect
                composer.updateRememberedValue(effect)
            }
            emit(composer) { LaunchedEffect(registeredId, effect as suspend CoroutineScope.() -> Unit) }
            val columnModifier = Modifier.fillMaxSize()
                .background((composer.consume(ThemeLocals.colors) as ColorScheme).background, RectangleShape)
                .padding(horizontal = SpacingDefaults.window)
                .verticalScroll(produce(composer) { rememberScrollState() }, true)
            emit(composer) { Column(columnModifier) {
            Sections.titleWithSubtitle("Регистрация", "Регистрацию проверяет сотрудник Acmeworks", composer, 54, 0)
            val value = state.value as RegistrationState
            val stateFlags = 0x40
            // Passes 0x40 so the child compares the state and view model itself rather than
            // trusting bits from here.
            RegistrationFields(value, vm, composer, stateFlags)
            ScreenParts.registrationExtras(state.value as RegistrationState, vm, composer, stateFlags)
            val error = (state.value as RegistrationState).error
            // Distinct keys for the no-error and error branches keep the error message's slots
            // separate.
            if (error == null) {
                composer.startReplaceGroup(689358924)
            } else {
                composer.startReplaceGroup(689358925)
                Controls.errorMessage(0, 2, composer, error, null)
            }
            composer.endReplaceGroup()
            Notices.notice(0, 2, composer, (state.value as RegistrationState).validationError(), null)
            val vmChanged = composer.changedInstance(vm)
            var submit = composer.rememberedValue()
            // The cached register reference is reused while the view model instance is unchanged;
            // resolvedViewModel is recorded in both cases so a restart can pass it back in.
            if (!vmChanged && submit !== empty) {
                resolvedViewModel = vm
            } else {
                val reference = vm::register
                resolvedViewModel = vm
                composer.updateRememberedValue(reference)
                submit = reference
            }
            val onSubmit = submit as () -> Unit
            // The button is enabled only when the state is valid and shows loading while
            // submitting.
            val canSubmit = (state.value as RegistrationState).isValid()
            val loading = (state.value as RegistrationState).submitting
            // The gap above the button depends on whether a validation notice is showing.
            val spacing = Notices.spacingAfter((state.value as RegistrationState).validationError())
            val base = Modifier
            val buttonModifier = base.padding(top = spacing.dp)
            Controls.primaryButton("Зарегистрировать компанию", onSubmit, buttonModifier, canSubmit, loading, null, composer, 6, 32)
            // Passes onBackToLogin's change bits (flags and 0x70) through to the link button.
            Controls.linkButton(
                "У меня уже есть доступ", onBackToLogin,
                base.padding(top = 12.dp, bottom = 24.dp), null, composer, (flags and 0x70) or 0x186, 8
            )
            } }
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // Restarts pass the resolved view model back in so the defaults branch can reuse it
            // instead of resolving it again.
            scope.updateScope { c, _ -> RegistrationScreen(onRegistered, onBackToLogin, resolvedViewModel, c, changed or 1) }
        }
    }
}
