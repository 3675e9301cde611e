package app.sketch;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import app.ui3.ComposeBridges;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

/**
 * Обработчик ввода указателя; ветка выбирается по [kind].
 */
public final class PointerInputHandler implements PointerInputEventHandler {

    /**
     * kind picks the branch and fixes payload's type; a mismatch throws ClassCastException.
     */
    public final int kind;
    public final Object payload;

    public PointerInputHandler(final int kind, final Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(final PointerInputScope scope, final Continuation<? super Unit> continuation) {
        // Kind 2: every tap runs the payload action. The call returns COROUTINE_SUSPENDED while it
        // waits for taps.
        return ComposeBridges.detectTaps(scope, (Function0<Unit>) this.payload, continuation);
    }
}
