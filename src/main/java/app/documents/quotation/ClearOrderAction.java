package app.documents.quotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

/** Sets the view model's print state; index 0 also reloads the details. */
public final class ClearOrderAction implements Function0 {
    /**
     * 0 resets the print state and reloads the details. Any other value sets the state to
     * ConfirmRecreate.
     */
    public final int index;
    public final OrderDetailViewModel this$0;

    public ClearOrderAction(OrderDetailViewModel orderDetailViewModel, int i) {
        this.index = i;
        this.this$0 = orderDetailViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                MutableStateFlow<CreationState> mutableStateFlow = this.this$0.printState;
                // getClass() throws NullPointerException if printState is null, before setValue
                // runs.
                mutableStateFlow.getClass();
                mutableStateFlow.setValue(CreationState.Idle.INSTANCE);
                // The state is already Idle when loadDetails is called.
                this.this$0.loadDetails();
                return Unit.INSTANCE;
            default:
                MutableStateFlow<CreationState> mutableStateFlow2 = this.this$0.printState;
                mutableStateFlow2.getClass();
                mutableStateFlow2.setValue(CreationState.ConfirmRecreate.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
