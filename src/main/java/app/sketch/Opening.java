package app.sketch;

import app.layout.ProductType;
import app.layout.FacadeType;

/**
 * Immutable ChoiceEdit that pairs a ProductType with a FacadeType. Two instances are equal when
 * both enum references are identical.
 */
public final class Opening implements ChoiceEdit {

    public final ProductType opening;
    public final FacadeType hinge;


    public Opening(final ProductType opening, final FacadeType hinge) {
        this.opening = opening;
        this.hinge = hinge;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof Opening)) return false;
        final Opening that = (Opening) o;
        if (this.opening != that.opening) return false;

        return this.hinge == that.hinge;
    }

    @Override
    public final int hashCode() {
        int result = this.opening.hashCode();

        // A null hinge hashes as 0, so hinge may be null but opening may not; for example, a null
        // hinge gives 31 times the opening's hash.
        result = 31 * result + ( hinge==null ? 0: hinge.hashCode());

        return result;
    }

    @Override
    public final String toString() {
        return "Opening(" +

                "opening=" + opening +
                ", hinge=" + hinge +
                ")";
    }
}
