/*
 * Singleton SendStatus for a finished send. Any SentStatus counts as equal, all share one fixed
 * hash, and toString gives "Sent".
 */
package app.document.ui;

public final class SentStatus implements SendStatus {
    public static final SentStatus instance = new SentStatus();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof SentStatus) ? false : true;
    }

    public final int hashCode() {
        return -2136226576;
    }

    public final String toString() {
        return "Sent";
    }
}
