/*
 * FieldChange that removes the field at index. Equality and the hash depend on the index alone.
 */
package app.sketch;

public final class FieldRemove implements FieldChange {

    public final int index;

    public FieldRemove(int index) {
        this.index = index;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FieldRemove)) return false;
        FieldRemove that = (FieldRemove) other;
        if (index != that.index) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so FieldRemove(3) hashes to 3.
        return Integer.hashCode(index);
    }

    @Override
    public final String toString() {
        return "FieldRemove(index=" + index + ")";
    }
}
