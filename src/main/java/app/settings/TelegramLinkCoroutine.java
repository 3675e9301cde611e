package app.settings;

import androidx.compose.ui.platform.UriHandler;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Mode 0 opens a Telegram login link and writes the outcome into the settings state. (Its mode 1,
 * a compose-foundation text field coroutine, is in src/lib-halves.)
 */
public final class TelegramLinkCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;

    /**
     * Set only by create, on the fresh copy. An instance built directly keeps it null.
     */
    public Object scope;

    public final Object first;

    public final Object second;

    public final Object third;

    public TelegramLinkCoroutine(Object first, Object second, Object third, Continuation completion, int mode) {
        super(2, completion);

        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Builds a new instance with the same captured values and mode. The casts fix what mode 0 may
     * hold: a SettingsViewModel, a UriHandler and a String.
     */
    @Override
    public final Continuation create(Object scope, Continuation completion) {
        switch (mode) {
            case 0: {
                TelegramLinkCoroutine lambda = new TelegramLinkCoroutine((SettingsViewModel) first,
                        (UriHandler) second, (String) third, completion, 0);

                lambda.scope = scope;
                return lambda;
            }
            default:
                return null;
        }
    }

    /**
     * Runs the body of a fresh copy at once and always returns Unit, whatever invokeSuspend
     * returns. p1 must be a CoroutineScope and p2 a Continuation.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0: {
                TelegramLinkCoroutine lambda = (TelegramLinkCoroutine) create((CoroutineScope) p1,
                        (Continuation) p2);

                Unit unit = Unit.INSTANCE;

                lambda.invokeSuspend(unit);
                return unit;
            }
            default:
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (mode) {
            case 0: {
                Object first = this.first; 

                Object second = this.second;
                Object third = this.third;
                Object unit = Unit.INSTANCE;

                CoroutineScope scope = (CoroutineScope) this.scope;

                CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;

                ResultKt.throwOnFailure(result);

                UriHandler navigator = (UriHandler) second;
                String loginLink = (String) third;
                Object failure;

                // Any Throwable from opening the link is turned into a failure value instead of
                // leaving the coroutine.
                try {
                    navigator.openUri(loginLink);
                    failure = unit;
                } catch (Throwable ex) {
                    failure = ResultKt.createFailure(ex);
                }

                SettingsViewModel viewModel = (SettingsViewModel) first;
                // Only a Result.Failure counts as failure. A normal return leaves the unit here, which
                // means success.
                boolean success = !(failure instanceof Result.Failure);

                MutableStateFlow<CompanyProfileUiState> telegramState = viewModel.state;
                Object observedData;
                CompanyProfileUiState current;
                String notice;
                String error;

                // Retry until the state update is applied atomically
                do {
                    // notice and error are rebuilt from each fresh read, so a retried write never
                    // carries a stale telegramError.
                    observedData = telegramState.getValue();

                    current = (CompanyProfileUiState) observedData;

                    notice = success
                            ? "Ссылка открыта в Telegram — подтвердите привязку в чате с ботом."
                            : null;

                    // Failure clears the notice and replaces the error with the install-Telegram
                    // message. Success keeps whatever error the state already had.
                    error = success
                            ? current.getTelegramError()
                            : "Не удалось открыть Telegram на этом устройстве — установите Telegram "
                            + "и попробуйте ещё раз.";
                } while (!telegramState.compareAndSet(current, current.copy(current.getRenameLoading(),
                        current.getRenameLoadFailed(), current.getRename(), current.getRenameFormOpen(), current.getRequestedName(),
                        current.getReason(), current.getRenameBusy(), current.getRenameError(), current.getTelegramLinked(),
                        current.getTelegramBusy(), current.getTelegramConfirmingUnbind(), error, notice, null)));

                return unit;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
