package app.sketch;

import app.documents.quotation.PrintPreviewComponents;
import app.dispatch.ComposeDispatcher;
import app.event.ComposeEvent;
import app.remote2.PdfOptions;
import ka.Unit;

import za.Function2;

/**
 * Two-argument function object whose kind selects one of three calls, each made with the stored
 * payload and timestamp. Every branch casts p1 to b1.n_2, requires p2 to be an Integer, and passes
 * b1.u_2.H(1) as the last argument. Kind 0 calls SetCodeRef.Content with a String, kind 1 calls
 * PrintPreviewComponents.OrientationToggle with PdfOptions, and any other kind calls
 * ComposeDispatcher.dispatch with a ComposeEvent. The result is always Unit.INSTANCE.
 */
public final class DispatchFunction implements Function2 {
    public final int kind;

    public final Object payload;
    public final long timestamp;


    public DispatchFunction(final Object payload, final long timestamp, final int unused, final int kind) {

        this.kind = kind;
        this.payload = payload;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {

        switch (this.kind) {
            case 0: {
                final String content = (String) this.payload;
                final b1.n_2 composer = (b1.n_2) p1;

                ((Integer) p2).getClass();

                SetCodeRef.Content(content, this.timestamp, composer,  b1.u_2.H(1));
                break;
            }
            case 1: {
                final PdfOptions options = (PdfOptions) this.payload;
                final b1.n_2 composer = (b1.n_2) p1;

                ((Integer) p2).getClass();
                PrintPreviewComponents.OrientationToggle(options, this.timestamp,composer, b1.u_2.H(1));
                break;
            }
            default:  {
                final ComposeEvent composeEvent = (ComposeEvent) this.payload;
                final b1.n_2 composer = (b1.n_2) p1;

                ((Integer) p2).getClass();
                final int v = b1.u_2.H(1);
                ComposeDispatcher.dispatch(composeEvent, this.timestamp, composer, v);
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
