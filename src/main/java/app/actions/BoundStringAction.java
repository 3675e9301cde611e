package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Every branch hands message to onChange, so kind never changes the outcome and any int is
 * accepted. A null onChange throws NullPointerException on invoke. message is passed as stored,
 * even when null.
 */
public final class BoundStringAction implements Function0 {

    public final int kind;

    public final Function1 onChange;

    public final String message;

    public BoundStringAction(int kind, String message, Function1 onChange) {
        this.kind = kind;
        this.onChange = onChange;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onChange.invoke(this.message);
                break;
            case 1:
                this.onChange.invoke(this.message);
                break;
            case 2:
                this.onChange.invoke(this.message);
                break;
            case 3:
                this.onChange.invoke(this.message);
                break;
            case 4:
                this.onChange.invoke(this.message);
                break;
            case 5:
                this.onChange.invoke(this.message);
                break;
            case 6:
                this.onChange.invoke(this.message);
                break;
            case 7:
                this.onChange.invoke(this.message);
                break;
            default:
                this.onChange.invoke(this.message);
                break;
        }
        return Unit.INSTANCE;
    }
}
