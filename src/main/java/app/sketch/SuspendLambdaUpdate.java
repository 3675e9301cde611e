package app.sketch;

import ka.Unit;

import oa.Continuation;

import app.order.ui.CoroutineSingletons;

import za.Function3;

/**
 * Three-argument suspend lambda that forwards a tap to the owner's onTapAt handler. invoke builds
 * a fresh copy with the same owner, scale, size reference and left and top offsets. It stores the
 * packed long from the second argument as the copy's timestamp and runs the copy's body at once.
 * invokeSuspend turns that long, together with the size reference and offsets, into a value
 * through ConstructorCanvas.unpackSize, and passes it with the boxed scale to the ChartTapHandler.
 * Nothing in the body suspends, so both paths return Unit.INSTANCE.
 */
public final class SuspendLambdaUpdate extends qa.i_2
        implements Function3 {

    public final SketchEditorActions owner;
    public final double scale;
    public final p3.c_2 sizeRef;
    public final double left;
    public final double top;
    public long timestamp;

    public SuspendLambdaUpdate(
        final SketchEditorActions owner,
        final double scale,
        final  p3.c_2 sizeRef,
        final double left,
        final double top,
        final  Continuation continuation
    ) {
        // Arity 3 matches the Function3 signature that invoke implements.
        super(3, continuation);

        this.owner = owner;
        this.scale = scale;
        this.sizeRef = sizeRef;
        this.left = left;
        this.top = top;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2, final Object p3) {
        final y.k1_2 collectScope = (y.k1_2) p1;
        final long bits = ((y1.a_2) p2).a;
        final Continuation continuation = (Continuation) p3;

        final double left = this.left;
        final double top = this.top;
        // A new instance per call leaves this instance's timestamp untouched, so separate taps
        // never share the mutable field.
        final SuspendLambdaUpdate lambda = new SuspendLambdaUpdate(this.owner,scale,sizeRef,left, top, continuation);

        lambda.timestamp = bits;

        final Unit unit = Unit.INSTANCE;
        // The body runs synchronously, and its return value is ignored in favour of Unit.
        lambda.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend( Object o) {
        final long timestamp = this.timestamp;
        final CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        b7.o_2.s0(o);

        ChartTapHandler onTap = owner.onTapAt;
        double leftTemp = this.left;
        double topTemp = this.top;

        onTap.invoke(ConstructorCanvas.unpackSize(this.sizeRef,leftTemp, topTemp, timestamp),
                new Double(this.scale));

        return Unit.INSTANCE;
    }
}
