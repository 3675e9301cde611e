/*
 * Immutable value for one back-gesture frame: swipe edge, progress, touch coordinates and frame
 * time. equals compares all five fields, and hashCode folds the same five in the order touchX,
 * touchY, progress, swipeEdge, frameTimeMillis, using the usual multiplier of 31, so events that
 * are equal also hash alike. toString prints the fields in that same order.
 */
package app.back;

/**
 * Событие жеста «назад»: край, прогресс, координаты касания и время кадра.
 */
public final class NavigationEvent {
    public final int swipeEdge;
    public final float progress;
    public final float touchX;
    public final float touchY;
    public final long frameTimeMillis;

    public NavigationEvent(
            int swipeEdge,
            float progress,
            float touchX,
            float touchY,
            long frameTimeMillis
    ) {

        this.swipeEdge = swipeEdge;
        this.progress = progress;
        this.touchX = touchX;
        this.touchY = touchY;
        this.frameTimeMillis = frameTimeMillis;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        // Uses an exact class comparison rather than instanceof; because the class is final, the
        // two checks give the same answer.
        if (o == null || NavigationEvent.class != o.getClass()) return false;
        final NavigationEvent that = (NavigationEvent) o;
        if (touchX != that.touchX || touchY != that.touchY || progress != that.progress) return false;
        if (swipeEdge != that.swipeEdge) return false;
        if (frameTimeMillis != that.frameTimeMillis) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = java.lang.Float.hashCode(touchX);
        result = 31 * result + java.lang.Float.hashCode(touchY);
        result = 31 * result + java.lang.Float.hashCode(progress);
        result = 31 * result + java.lang.Integer.hashCode(swipeEdge);
        // Long.hashCode XORs the high and low 32 bits, so a frame time below 2^32, such as 16,
        // contributes just 16.
        result = 31 * result + java.lang.Long.hashCode(frameTimeMillis);

        return result;
    }

    @Override
    public final String toString() {
        return "NavigationEvent(" +

                "touchX=" + touchX +
                ", touchY=" + touchY +
                ", progress=" + progress +
                ", swipeEdge=" + swipeEdge +
                ", frameTimeMillis=" + frameTimeMillis +
                ")";
    }
}
