/*
 * Marker subtype of ChoiceEdit for edits aimed at one field by its index.
 */
package app.sketch;

public interface FieldChange extends ChoiceEdit {
}
