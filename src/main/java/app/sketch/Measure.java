/*
 * Marker subtype of ChoiceEdit that adds no members; CellWidth implements it.
 */
package app.sketch;

public interface Measure extends ChoiceEdit {}
