/*
 * HeaderState for a failure, carrying an ErrorKind. It prints as Failed(reason=...), the same text
 * as ErrorStatus, so toString alone cannot tell the two apart.
 */
package app.document.ui;

public final class FailureStatus implements HeaderState {
    public final ErrorKind reason;

    public FailureStatus(ErrorKind errorKind) {
        this.reason = errorKind;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FailureStatus)) {
            return false;
        }
        return this.reason == ((FailureStatus) obj).reason;
    }

    /**
     * Hashes the reason, so a null ErrorKind throws NullPointerException here.
     */
    public final int hashCode() {
        return this.reason.hashCode();
    }

    public final String toString() {
        return "Failed(reason=" + this.reason + ")";
    }
}
