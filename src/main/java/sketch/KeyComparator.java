/*
 * Orders by kind: 0 sorts FieldChain objects by getRightMm descending, and any other kind sorts
 * SketchLeaf objects by their cell rectangle's mmX ascending; elements of the wrong type throw
 * ClassCastException.
 */
package sketch;

import java.util.Comparator;

public final class KeyComparator implements Comparator {
    public final int kind;

    public KeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                return Double.valueOf(((FieldChain) second).getRightMm())
                        .compareTo(((FieldChain) first).getRightMm());
            default:
                return Double.valueOf(((SketchLeaf) first).getCell().getRectMm().mmX)
                        .compareTo(((SketchLeaf) second).getCell().getRectMm().mmX);
        }
    }
}
