/*
 * Serves as the continuation for PainterLoader.load. On resumption it stores the result, sets the
 * top bit of resumeState and calls load again with null, 0 and itself.
 */
package app.painter;

import app.coroutines.InterceptableContinuation;
import app.image2.RequestLifecycle;
import app.request.RequestPosition;

public final class ResumeContinuation extends InterceptableContinuation {
    public RequestLifecycle sizeSpec;
    public RequestPosition positionSpec;
    public LoadState frame;
    public Painter painter;
    public int stage;
    public Object result;
    public int resumeState;
    public final PainterLoader owner;

    public ResumeContinuation(PainterLoader owner, InterceptableContinuation frameConnection) {
        super(frameConnection);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // 0x80000000 sets the sign bit, and the OR keeps the existing bits.
        this.resumeState |= 0x80000000;
        return this.owner.load(null, 0, this);
    }
}
