/*
 * Runs one of several small UI actions chosen by the integer kind, so a single Function0 type can
 * stand in for many different callbacks. The three untyped slots are cast to the types that kind
 * expects each time invoke runs, and every handled kind returns Unit. Most kinds forward to a
 * callback, reset a view model, open a document link or launch a coroutine, and some pick between
 * two callbacks based on current UI state.
 */
package app.flow

import androidx.compose.runtime.MutableState
import account.AccountDeletionViewModel
import app.billing.ui.PlanDetailsViewModel
import app.calculation.CalculationViewModel
import app.calculation.DetachedContent
import app.calculation.DetachedCopy
import app.calculation2.CalcWizardUiState
import app.calculation2.CalculationWizardViewModel
import app.date.AccountSection as DateKind
import app.foundation.InsetsState
import app.legal2.RegisterViewModel
import app.mode.OverlayMode
import app.orders.ui.PaymentTotals
import app.orders.ui.ResumableJob
import app.picker.PickerItem
import app.plans.PlanSource
import androidx.compose.ui.platform.UriHandler as LocalNavigatorHolder
import app.sliding.ErrorFocus as WizardStep
import com.welnomex.mobile.feature.auth.data.RegistrationLegalDocument
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The meaning of owner, value and extra depends entirely on kind, so the caller must pass objects
 * in the order and of the types that kind casts to, or invoke fails with a ClassCastException.
 */
class DeferredAction(
	val owner: Any?,
	val value: Any?,
	val extra: Any?,
	val kind: Int,
) : Function0<Any?> {

	override fun invoke(): Any? {
		// Kinds not listed below throw IllegalArgumentException with the kind in its message.
		return when (kind) {
			1 -> {
				val it = owner as DateKind
				val accountDeletionViewModel = value as AccountDeletionViewModel
				val function1 = extra as Function1<DateKind, Unit>
				// The delete-account section resets the deletion view model instead of reaching
				// the callback, and every other section is forwarded unchanged.
				if (it == DateKind.DELETE_ACCOUNT) {
					accountDeletionViewModel.resetState()
				} else {
					function1.invoke(it)
				}
				Unit
			}

			2 -> {
				val function1 = owner as Function1<PickerItem, Unit>
				val navigator = value as PickerItem
				val criticalVisible = extra as MutableState<Boolean>
				function1.invoke(navigator)
				// The picked item is forwarded first, then the visibility flag is cleared, so the
				// callback still runs while the flag is true.
				criticalVisible.value = false
				Unit
			}

			6 -> {
				val it = owner as CalculationViewModel
				val function1 = value as Function1<Any?, Unit>
				val currentState = extra as DetachedContent
				it.resetState()
				// The cast requires the current content to be a DetachedCopy, and the view model
				// is reset before its text is handed to the callback.
				function1.invoke((currentState as DetachedCopy).text)
				Unit
			}

			9 -> {
				val navParams = owner as LocalNavigatorHolder
				val registrationLegalDocument = value as RegistrationLegalDocument
				val function0 = extra as Function0<*>
				// runCatching keeps any exception from openUri inside this action, and a success
				// result is ignored.
				val kindResult = runCatching {
					navParams.openUri(registrationLegalDocument.url)
				}
				if (kindResult.exceptionOrNull() != null) {
					// Only a failed open reaches the fallback callback.
					function0.invoke()
				}
				Unit
			}

			10 -> {
				val navParams = owner as LocalNavigatorHolder
				val registrationLegalDocument = value as RegistrationLegalDocument
				val registerViewModel = extra as RegisterViewModel
				val kindResult = runCatching {
					navParams.openUri(registrationLegalDocument.url)
				}
				if (kindResult.exceptionOrNull() != null) {
					val it = registerViewModel.uiState
					// A failed open copies the register state with a fixed error message, so the
					// other fields keep their values.
					it.value = it.value.copy(
						error = "Не удалось открыть документ. Попробуйте ещё раз"
					)
				}
				Unit
			}

			11 -> {
				val coroutineScope = owner as CoroutineScope
				val insetsState = value as InsetsState
				val paymentTotals = extra as PaymentTotals
				// The job runs in the given scope and invoke returns at once without waiting for
				// it.
				coroutineScope.launch(block = ResumableJob(insetsState, paymentTotals, null, 1) as suspend CoroutineScope.() -> Unit)
				Unit
			}

			13 -> {
				val coroutineScope = owner as CoroutineScope
				val planSource = value as PlanSource
				val planDetailsViewModel = extra as PlanDetailsViewModel
				coroutineScope.launch(block = ResumableJob(planSource, planDetailsViewModel, null, 11) as suspend CoroutineScope.() -> Unit)
				Unit
			}

			14 -> {
				val function0 = owner as Function0<*>
				val viewModel = value as CalculationWizardViewModel
				val uiState = extra as MutableState<*>
				// The first-step check reads the state passed in extra, while the step to move
				// back from is read from the view model's own state. For example, ordinal 2
				// selects the entry at index 1.
				if ((uiState.value as CalcWizardUiState).wizard.step.ordinal == 0) {
					function0.invoke()
				} else {
					val it = (viewModel.uiState.value as CalcWizardUiState).wizard.step
					// goes back one step, staying on the current step when there is none before it
					viewModel.selectStep(WizardStep.entries.getOrElse(it.ordinal - 1) { _ -> it })
				}
				Unit
			}

			16 -> {
				val function0 = owner as Function0<*>
				val function1 = value as Function0<*>
				val modeState = extra as MutableState<*>
				// OverlayMode.NONE runs the first callback, and any other mode runs the second.
				if (modeState.value as OverlayMode == OverlayMode.NONE) {
					function0.invoke()
				} else {
					function1.invoke()
				}
				Unit
			}

			else -> throw IllegalArgumentException("kind $kind")
		}
	}
}

