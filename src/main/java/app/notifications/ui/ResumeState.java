/*
 * Continuation object for NotificationsViewModel.loadMoreInternal. It holds the latest result and
 * the fields that function keeps across a suspension, and on resume it passes itself back in.
 */
package app.notifications.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeState extends ContinuationImpl {
    /**
     * Set on each resume from the value handed to invokeSuspend, so loadMoreInternal can read it
     * from this object.
     */
    public Object result;
    public int stateBits;
    public int index;
    public int count;
    public final NotificationsViewModel owner;

    public ResumeState(NotificationsViewModel notificationsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = notificationsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit tells the suspend function that it is being resumed.
        this.stateBits |= Integer.MIN_VALUE;
        return NotificationsViewModel.loadMoreInternal(this.owner, null, this);
    }
}
