package app.notifications.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** Bound reference to a view-model action; the kind selects the target and what it does. */
public final class ViewModelAction extends FunctionReferenceImpl implements Function0 {
    public final int kind;

    public ViewModelAction(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 3 is the new ticket's submit, 4 the ticket's reload; kinds 5 and up stand unchanged in
        // ViewModelActionRest.java (left out).
        switch (this.kind) {
            case 0:
                ((NotificationsViewModel) this.receiver).reload();
                return Unit.INSTANCE;
            case 1:
                ((NotificationsViewModel) this.receiver).events.setValue(null);
                return Unit.INSTANCE;
            case 2:
                ((NotificationsViewModel) this.receiver).reload();
                return Unit.INSTANCE;
            case 3:
                ((app.support2.NewTicketViewModel) this.receiver).submit();
                return Unit.INSTANCE;
            case 4:
                ((app.support2.SupportViewModel) this.receiver).refresh();
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
