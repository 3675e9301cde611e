package app.settings;

/**
 * Two bodies share this class. Mode 0 opens a Telegram login link and writes the outcome into the
 * settings state. Any other mode passes its three captured values on to two other coroutines.
 */
public final class TelegramLinkCoroutine extends qa.i_2 implements za.p_2 {
    public final int mode;

    /**
     * Set only by create, on the fresh copy. An instance built directly keeps it null.
     */
    public Object scope;

    public final Object first;

    public final Object second;

    public final Object third;

    public TelegramLinkCoroutine(Object first, Object second, Object third, oa.c_2 completion, int mode) {
        super(2, completion);

        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Builds a new instance with the same captured values and mode. The casts fix what each mode
     * may hold: mode 0 needs a SettingsViewModel, a t2.t0_2 and a String, and other modes need
     * m2.a0_2, k0.k1_2 and v0.j1_2.
     */
    @Override
    public final oa.c_2 create(Object scope, oa.c_2 completion) {
        switch (mode) {
            case 0: {
                TelegramLinkCoroutine lambda = new TelegramLinkCoroutine((SettingsViewModel) first,
                        (t2.t0_2) second, (String) third, completion, 0);

                lambda.scope = scope;
                return lambda;
            }
            default: {
                TelegramLinkCoroutine lambda = new TelegramLinkCoroutine((m2.a0_2) first,
                        (k0.k1_2) second, (v0.j1_2) third, completion, 1);

                lambda.scope = scope;
                return lambda;
            }
        }
    }

    /**
     * Runs the body of a fresh copy at once and always returns ka.z_2.a, whatever invokeSuspend
     * returns. p1 must be an lb.a0_2 and p2 an oa.c_2.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0: {
                TelegramLinkCoroutine lambda = (TelegramLinkCoroutine) create((lb.a0_2) p1,
                        (oa.c_2) p2);

                ka.z_2 unit = ka.z_2.a;

                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                TelegramLinkCoroutine lambda = (TelegramLinkCoroutine) create((lb.a0_2) p1,
                        (oa.c_2) p2);

                ka.z_2 unit = ka.z_2.a;

                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (mode) {
            case 0: {
                Object first = this.first; 

                Object second = this.second;
                Object third = this.third;
                Object unit = ka.z_2.a;

                lb.a0_2 scope = (lb.a0_2) this.scope;

                pa.a_2 singletons = pa.a_2.COROUTINE_SUSPENDED;

                api.result.CustomerScreensKt.unwrapFailure(result);

                t2.t0_2 navigator = (t2.t0_2) second;
                String loginLink = (String) third;
                Object failure;

                // Any Throwable from opening the link is turned into a failure value instead of
                // leaving the coroutine.
                try {
                    navigator.a(loginLink);
                    failure = unit;
                } catch (Throwable ex) {
                    failure = api.result.CustomerScreensKt.asFailure(ex);
                }

                SettingsViewModel viewModel = (SettingsViewModel) first;
                // Only a ka.l_2 counts as failure. A normal return leaves the unit here, which
                // means success.
                boolean success = !(failure instanceof ka.l_2);

                ob.t0_2 telegramState = viewModel.state;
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
                            ? current.telegramError
                            : "Не удалось открыть Telegram на этом устройстве — установите Telegram "
                            + "и попробуйте ещё раз.";
                } while (!telegramState.g(observedData,
                        CompanyProfileUiState.copy(current, false, false, null, false, null,
                                null, false, null, null, false, false, error, notice, null, 2047)));

                return unit;
            }
            default: {
                pa.a_2 singletons = pa.a_2.COROUTINE_SUSPENDED;

                api.result.CustomerScreensKt.unwrapFailure(result);

                lb.a0_2 scope = (lb.a0_2) this.scope;
                lb.b0_2 strategy = lb.b0_2.DEFAULT;

                Object first = this.first; 

                Object second = this.second;
                // Both calls share the scope and first value. second goes to k0.m0_2 and third to
                // AppActionCoroutine, and their return values are discarded.
                lb.d0_2.w(scope, null,
                        new k0.m0_2((m2.a0_2) first, (k0.k1_2) second, null, 0),
                        1);

                lb.d0_2.w(scope, null,
                        new app.actions.AppActionCoroutine((m2.a0_2) first, (v0.j1_2) this.third, null, 22),
                        1);

                return ka.z_2.a;
            }
        }
    }
}
