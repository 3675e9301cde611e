/*
 * ChoiceEdit value carrying one flag, empty. Equality and hashCode depend only on that flag, and
 * toString prints it under the label Void.
 */
package app.sketch;

public final class EmptyRole implements ChoiceEdit {
 public final boolean empty;
public EmptyRole(boolean z) {
super(); empty= z; }
 public boolean equals(Object obj) {
  if (this != obj) { if (!(obj instanceof EmptyRole)) {return false;} EmptyRole myVar = (EmptyRole) obj;
  if (empty != myVar.empty) {return false;}  } return true; }
public int hashCode() { return Boolean.hashCode( empty); }
 public String toString() { return "Void(empty=" + empty + ")"; }
}
