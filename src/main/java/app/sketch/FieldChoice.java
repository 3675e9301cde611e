/*
 * Equality covers all three fields. equals and hashCode call methods on label and edit directly,
 * so both must be non-null.
 */
package app.sketch;

// A selectable field-fill option: its label, whether it is selected, and the edit it applies.
public final class FieldChoice {
 public final String label;
public final boolean selected;
public final FieldFill edit;
public FieldChoice(String str, boolean z, FieldFill fieldFill) { label= str; selected= z; edit= fieldFill; }
 public boolean equals(Object obj) {
 if (this != obj) {
  if (!(obj instanceof FieldChoice)) {return false;} FieldChoice other=
 (FieldChoice)  obj; if (!label.equals(other.label)) {return false;} if (selected != other.selected) {

  return false;} if (!edit.equals(other.edit)) {return false;} } return true; }
 /**
  * Computed as (label.hashCode() * 31 + Boolean.hashCode(selected)) * 31 + edit.hashCode(). With
  * selected true, 1231 is added before the second multiply.
  */
 public int hashCode() { return edit.hashCode() + ((label.hashCode() * 31) + Boolean.hashCode(selected)) * 31; }
 public String toString() { return "FieldFillChoice(label=" + label + ", selected=" + selected + ", edit=" + edit + ")"; } }
