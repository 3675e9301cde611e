/*
 * Captures a ProcessStep and replays one of three step composables when invoked with a b1.n_2 as
 * its first argument. kind 0 draws OrderDetailComposablesKt.ProcessStepSection, 1 and 2 draw
 * ProcessStepsKt.ProcessStepHeader, and 3 or any other value draws
 * ProcessStepsKt.ProcessStepContent; all receive the same step and flags.
 */
package app.orders.ui;

// Generated adapter: содержит перенесённые объекты Compose-лямбд.
public final class ProcessStepAction implements za.p_2 {
    public final int kind;
    public final ProcessStep step;
    public final int changed;

    public ProcessStepAction(ProcessStep step, int changed, int kind) {
        this.kind = kind;
        this.step = step;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        b1.n_2 composer = (b1.n_2) p0;
        switch (kind) {
            case 0:
                {
                    int flags = b1.u_2.H(changed | 1);
                    OrderDetailComposablesKt.ProcessStepSection(step, composer, flags);
                    break;
                }
            case 1:
                {
                    int flags = b1.u_2.H(changed | 1);
                    ProcessStepsKt.ProcessStepHeader(step, composer, flags);
                    break;
                }
            // Case 2 repeats case 1 exactly, so both kinds draw the header.
            case 2:
                {
                    int flags = b1.u_2.H(changed | 1);
                    ProcessStepsKt.ProcessStepHeader(step, composer, flags);
                    break;
                }
            case 3:
                {
                    int flags = b1.u_2.H(changed | 1);
                    ProcessStepsKt.ProcessStepContent(step, composer, flags);
                    break;
                }
            // Any kind outside 0 to 3, including negative values, falls here and draws the content
            // like kind 3.
            default:
                {
                    int flags = b1.u_2.H(changed | 1);
                    ProcessStepsKt.ProcessStepContent(step, composer, flags);
                    break;
                }
        }
        return ka.z_2.a;
    }
}
