/*
 * Coroutine block: create binds a copy of the captured flag, owner and action to a new completion,
 * and invoke builds that copy and runs its invokeSuspend at once.
 */
package app.pelvabex.ui;

/**
 * Если флаг установлен, обновляет модель поиска и вызывает переданное действие.
 */
public final class ConfirmAction extends qa.i_2 implements za.p_2 {
    public final boolean enabled;
    public final SystemSearchViewModel owner;
    public final za.a_2 action;

    public ConfirmAction(boolean enabled, SystemSearchViewModel systemSearchViewModel, za.a_2 onDismissRequest, oa.c_2 continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.owner = systemSearchViewModel;
        this.action = onDismissRequest;
    }

    /**
     * Each run gets its own instance tied to the given completion, and the value argument is
     * ignored.
     */
    public final oa.c_2 create(Object value, oa.c_2 completion) {
        SystemSearchViewModel systemSearchViewModel = this.owner;
        za.a_2 function0 = this.action;
        return new ConfirmAction(enabled, systemSearchViewModel, function0, completion);
    }

    /**
     * The result of invokeSuspend is not returned; ka.z_2.a is returned in every case.
     */
    public final Object invoke(Object p1, Object p2) {
        ((ConfirmAction) create((lb.a0_2) p1, (oa.c_2) p2)).invokeSuspend(ka.z_2.a);
        return ka.z_2.a;
    }

    public final Object invokeSuspend(Object data) {
        pa.a_2 suspended = pa.a_2.COROUTINE_SUSPENDED;
        b7.o_2.s0(data);
        // Order matters here: the model is refreshed before the action is called. When enabled is
        // false, neither call runs.
        if (enabled) {
            owner.refresh();
            action.invoke();
        }
        return ka.z_2.a;
    }
}
