/*
 * Declares one method, getText, through which an implementer supplies a String.
 */
package app.settings;

public interface TextProvider {
    String getText();
}
