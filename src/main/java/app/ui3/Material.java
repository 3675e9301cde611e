/*
 * Single-flag value type; two instances are equal exactly when both are PVC or both are not.
 */
package app.ui3;

/** Материал: признак ПВХ {@code isPvc}. */
public final class Material implements Picture {
    public final boolean isPvc;

    public Material(boolean isPvc) {
        this.isPvc = isPvc;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Material)) return false;
        Material that = (Material) other;
        return this.isPvc == that.isPvc;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode yields one of two fixed values, so all PVC materials share one hash.
        return Boolean.hashCode(isPvc);
    }

    @Override
    public String toString() {
        return "Material(isPvc=" + isPvc + ")";
    }
}
