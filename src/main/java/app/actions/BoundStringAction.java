/*
 * Binds a fixed message string to a one-argument callback so it can run with no arguments;
 * invoking it passes the message to onChange and returns the shared ka.z_2.a value.
 */
package app.actions;

public final class BoundStringAction implements za.a_2 {

    public final int kind;

    public final za.l_2 onChange;

    public final String message;

    public BoundStringAction(int kind, String message, za.l_2 onChange) {
        this.kind = kind;
        this.onChange = onChange;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 through 7 and the default branch all make the same call, so any int, negative
        // ones included, gives the same effect.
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
        // The result is the same ka.z_2.a value on every path, whatever onChange returns.
        return ka.z_2.a;
    }
}
