/*
 * Measure value pairing a LayoutDirection with a part count. Equality compares dir by reference
 * and parts numerically, and hashCode is dir.hashCode() * 31 + parts.
 */
package app.sketch;

import app.layout.LayoutDirection;

public final class SplitSpec implements Measure {
 public final LayoutDirection dir;
public final int parts;
public SplitSpec(LayoutDirection direction, int i) {
super(); dir= direction; parts= i; }
 public boolean equals(Object obj) { if (this == obj) { return true;} if (!(obj instanceof SplitSpec)) {return false;} SplitSpec other=
(SplitSpec) obj; if (dir!= other.dir) {return false;}  if (parts != other.parts) {return false;}  return true;
}

public int hashCode() { return (dir .hashCode()*31) + Integer.hashCode( parts); }

public String toString() { return "Split(dir=" + dir + ", parts=" + parts + ")"; }
}
