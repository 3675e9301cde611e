/*
 * Wraps one MutableState as a no-argument action whose effect kind selects: toggle, set to a
 * constant, run the function the state holds, or read it back. Writes go through setValue, so
 * Compose readers of the state see each change; most kinds return Unit, while kinds 10, 11, 25 and
 * 26 return what they read.
 */
package account;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.navigation3.AuthStep;

/**
 * Small actions over one state holder, chosen by kind. Kinds 0, 1, 9 and 14 flip a Boolean. Others
 * store a fixed value, run a stored function, or return the current value (kinds 2 to 4, the lazy-list
 * content builders of the library, are left out). The held value must
 * have the type the kind expects, or the cast throws ClassCastException.
 */
public final class StateSetter implements Function0 {
    public final int kind;
    public final MutableState state;

    public StateSetter(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState mutableState = this.state;
                // The toggle reads, then writes, in two steps. Example: false becomes TRUE; a null
                // value throws NullPointerException on unboxing.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 1:
                MutableState mutableState2 = this.state;
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 5:
                // Kinds 5, 12, 16, 17, 20 and 24 store TRUE and kinds 6, 13, 15, 18, 21, 22 and 23
                // store FALSE, whatever the current value.
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                ((Function0) this.state.getValue()).invoke();
                return Unit.INSTANCE;
            case 8:
                ((Function0) this.state.getValue()).invoke();
                return Unit.INSTANCE;
            case 9:
                MutableState mutableState3 = this.state;
                mutableState3.setValue(Boolean.valueOf(!((Boolean) mutableState3.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 10:
                State listState = this.state;
                // Returns null when no holder was given; otherwise the held List, and a non-List
                // throws ClassCastException.
                return listState != null ? (List) listState.getValue() : null;
            case 11:
                Boolean value = (Boolean) this.state.getValue();
                // Unboxing here makes a null value throw NullPointerException instead of being
                // returned.
                value.booleanValue();
                return value;
            case 12:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                MutableState mutableState4 = this.state;
                mutableState4.setValue(Boolean.valueOf(!((Boolean) mutableState4.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                // Clears the state to null, so later readers of this holder must accept null.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 25:
                // Unlike kind 10, a null value is an error here: it throws IllegalStateException
                // rather than being returned.
                Object bounds = this.state.getValue();
                if (bounds != null) {
                    return bounds;
                }
                throw new IllegalStateException("Required value was null.");
            case 26:
                Object bounds2 = this.state.getValue();
                if (bounds2 != null) {
                    return bounds2;
                }
                throw new IllegalStateException("Required value was null.");
            case 27:
                // Kinds 27 and 28 and the default each set which AuthStep the holder points to.
                this.state.setValue(AuthStep.Reset);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(AuthStep.Register);
                return Unit.INSTANCE;
            default:
                // Reached by kinds 2 to 4, any kind above 28 and any negative kind, all of which
                // set AuthStep.Login.
                this.state.setValue(AuthStep.Login);
                return Unit.INSTANCE;
        }
    }
}
