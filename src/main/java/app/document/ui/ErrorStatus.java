/*
 * SendStatus for a failed send, carrying a reason text and printing as Failed(reason=...).
 */
package app.document.ui;

public final class ErrorStatus implements SendStatus {
    public final String reason;

    public ErrorStatus(String reason) {
        this.reason = reason;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorStatus)) {
            return false;
        }
        return this.reason == ((ErrorStatus) obj).reason;
    }

    /**
     * Hashes the reason, so a null reason throws NullPointerException here.
     */
    public final int hashCode() {
        return this.reason.hashCode();
    }

    public final String toString() {
        return "Failed(reason=" + this.reason + ")";
    }
}
