package account;

import androidx.fragment.app.d0_2;

import app.flow.d3_2;
import app.flow.f1_2;

import java.util.List;

import ka.z_2;

import app.navigation3.LoginStep;

/**
 * Small actions over one state holder, chosen by kind. Kinds 0, 1, 9 and 14 flip a Boolean. Others
 * store a fixed value, run a stored function, or return the current value. The held value must
 * have the type the kind expects, or the cast throws ClassCastException.
 */
public final class StateSetter implements za.a_2 {
    public final int kind;
    public final f1_2 state;

    public StateSetter(int kind, f1_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                f1_2 mutableState = this.state;
                // Unboxing throws NullPointerException if the stored Boolean is null.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return z_2.a;
            case 1:
                f1_2 mutableState2 = this.state;
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                return z_2.a;
            case 2:
                // Kinds 2 and 3 wrap the stored function in a new object on every call.
                return new e0.j_2((za.l_2) this.state.getValue());
            case 3:
                return new f0.g_2((za.l_2) this.state.getValue());
            case 4:
                return (g0.z_2) ((za.a_2) this.state.getValue()).invoke();
            case 5:
                this.state.setValue(Boolean.TRUE);
                return z_2.a;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return z_2.a;
            case 7:
                ((za.a_2) this.state.getValue()).invoke();
                return z_2.a;
            case 8:
                ((za.a_2) this.state.getValue()).invoke();
                return z_2.a;
            case 9:
                f1_2 mutableState3 = this.state;
                mutableState3.setValue(Boolean.valueOf(!((Boolean) mutableState3.getValue()).booleanValue()));
                return z_2.a;
            case 10:
                d3_2 listState = this.state;
                // Returns null when no state holder was given, instead of failing.
                return listState != null ? (List) listState.getValue() : null;
            case 11:
                Boolean value = (Boolean) this.state.getValue();
                // Unboxing here makes a null value throw NullPointerException rather than be
                // returned.
                value.booleanValue();
                return value;
            case 12:
                this.state.setValue(Boolean.TRUE);
                return z_2.a;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return z_2.a;
            case 14:
                f1_2 mutableState4 = this.state;
                mutableState4.setValue(Boolean.valueOf(!((Boolean) mutableState4.getValue()).booleanValue()));
                return z_2.a;
            case 15:
                this.state.setValue(Boolean.FALSE);
                return z_2.a;
            case 16:
                this.state.setValue(Boolean.TRUE);
                return z_2.a;
            case 17:
                this.state.setValue(Boolean.TRUE);
                return z_2.a;
            case 18:
                this.state.setValue(Boolean.FALSE);
                return z_2.a;
            case 19:
                this.state.setValue(null);
                return z_2.a;
            case 20:
                this.state.setValue(Boolean.TRUE);
                return z_2.a;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return z_2.a;
            case 22:
                this.state.setValue(Boolean.FALSE);
                return z_2.a;
            case 23:
                this.state.setValue(Boolean.FALSE);
                return z_2.a;
            case 24:
                this.state.setValue(Boolean.TRUE);
                return z_2.a;
            case 25:
                q2.w_2 bounds = (q2.w_2) this.state.getValue();
                if (bounds != null) {
                    return bounds;
                }
                // A missing bound is a hard failure, so this case never returns null.
                b0.b_2.d("Required value was null.");
                throw new d0_2();
            case 26:
                q2.w_2 bounds2 = (q2.w_2) this.state.getValue();
                if (bounds2 != null) {
                    return bounds2;
                }
                b0.b_2.d("Required value was null.");
                throw new d0_2();
            case 27:
                this.state.setValue(LoginStep.Reset);
                return z_2.a;
            case 28:
                this.state.setValue(LoginStep.Register);
                return z_2.a;
            default:
                // Every kind above 28 sets the step back to Login.
                this.state.setValue(LoginStep.Login);
                return z_2.a;
        }
    }
}
