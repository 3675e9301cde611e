package app.sketch;

/**
 * ChoiceEdit that carries one boolean; two instances are equal exactly when their flags match.
 */
public final class Passive implements ChoiceEdit {

    public final boolean passive;

    public Passive(final boolean passive) {
        this.passive = passive;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof Passive)) return false;

        final Passive passive1 = (Passive) o;
        return passive == passive1.passive;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so only those two hash values
        // occur.
        int result = Boolean.hashCode(passive);
        return result;
    }

    @Override
    public final String toString() {
        return "Passive(" +

                "passive=" + passive +

                ")";
    }
}
