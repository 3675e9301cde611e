/*
 * Value holder for a notice list and fold settings. Equality compares the list contents and all
 * three scalar fields.
 */
package app.sketch;

import java.util.ArrayList;

public final class ShelfFoldState {
 public final ArrayList<Notice> kept;
public final int foldedCount;
public final boolean folded;
public final boolean tappable;
 public ShelfFoldState(ArrayList<Notice> arrayList,int i,boolean z,boolean z2) {
super(); kept= arrayList; foldedCount= i; folded= z; tappable= z2; }
 public boolean equals(Object obj) {
  if (this != obj) { if (!(obj instanceof ShelfFoldState)) {return false;} ShelfFoldState other = (ShelfFoldState) obj;
  if (!kept.equals(other.kept)) {return false;} if (foldedCount !=
 other.foldedCount) {return false;} if (folded != other.folded) {return false;}  if (tappable != other.tappable) {return false;} }
  return true; }
 /**
  * Computed as ((kept.hashCode() * 31 + foldedCount) * 31 + Boolean.hashCode(folded)) * 31 +
  * Boolean.hashCode(tappable). For an empty list (hash 1), 2 folded, folded true and tappable
  * false: ((31+2)*31+1231)*31+1237 = 71111.
  */
 public int hashCode() { return Boolean.hashCode(tappable) + (((kept.hashCode() * 31 + Integer.hashCode(foldedCount)) * 31) + Boolean.hashCode(folded)) * 31; }
 public String toString() {
return "SceneShelfFold(kept=" + kept + ", foldedCount=" + foldedCount + ", folded=" + folded + ", tappable=" + tappable + ")"; } }
