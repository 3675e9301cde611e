/*
 * One method that supplies the text to show for a validation failure.
 */
package app.layout;

public interface ValidationError {
    String getMessage();
}
