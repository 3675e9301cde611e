/*
 * ChoiceEdit value carrying one flag, door. Two instances are equal exactly when their flags
 * match, and hashCode is Boolean.hashCode of that flag.
 */
package app.sketch;

public final class DoorRole implements ChoiceEdit {
 public final boolean door;
public DoorRole(boolean z) {
super(); door= z; }
 public boolean equals(Object obj) {
  if (this != obj) { if (!(obj instanceof DoorRole)) {return false;} DoorRole other = (DoorRole) obj;
  if (door != other.door) {return false;}  } return true; }
public int hashCode() { return Boolean.hashCode( door); }
 public String toString() { return "Role(door=" + door + ")"; }
}
