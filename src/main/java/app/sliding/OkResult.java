/*
 * Wraps the direction of a successful sliding result as a value. Two results are equal exactly
 * when they hold the same direction reference, the hash is the direction's own hash, and the text
 * form reads Ok(direction=...).
 */
package app.sliding;

public final class OkResult implements SlidingResult {
    public final SlidingDirection direction;

    public OkResult(SlidingDirection direction) {
        this.direction = direction;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OkResult)) return false;
        OkResult other = (OkResult) o;
        return direction == other.direction;
    }

    @Override public final int hashCode() {
        return direction.hashCode();
    }

    @Override public final String toString() {
        StringBuilder sb = new StringBuilder("Ok(direction=");
        sb.append(direction);
        sb.append(")");
        return sb.toString();
    }
}
