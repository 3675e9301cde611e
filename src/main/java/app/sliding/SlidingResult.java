package app.sliding;

public interface SlidingResult {
    /** Direction for an Ok result, otherwise null. */
    default SlidingDirection direction() {
        // Every implementation other than OkResult returns null, so callers must handle null.
        OkResult ok = (this instanceof OkResult) ? (OkResult) this : null;
        return ok != null ? ok.direction : null;
    }
}
