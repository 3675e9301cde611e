/*
 * Idle content for a sketch that failed, holding its ErrorMessage; two instances are equal when
 * they hold the same ErrorMessage instance.
 */
package app.calculation.sketch;

public final class FailedState implements IdleContent {
    public final ErrorMessage failure;

    public FailedState(ErrorMessage errorMessage) {
        this.failure = errorMessage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FailedState)) {
            return false;
        }
        // Compares failures by reference, while hashCode uses the failure's own hashCode.
        return this.failure == ((FailedState) obj).failure;
    }

    @Override
    public final int hashCode() {
        return this.failure.hashCode();
    }

    @Override
    public final String toString() {
        return "Failed(failure=" + this.failure + ")";
    }
}
