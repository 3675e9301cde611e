/*
 * IllegalArgumentException subtype with message-only and message-with-cause constructors, which
 * UnknownFieldException builds on.
 */
package serialization;

public class SerialArgumentException extends IllegalArgumentException {
    public SerialArgumentException(String details) {
        super(details);
    }

    public SerialArgumentException(String details, Throwable cause) {
        super(details, cause);
    }
}
