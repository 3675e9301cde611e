/*
 * A Measure variant that carries an integer percent. The constructor accepts any int, including
 * negative values or values above 100, and equality depends on that number alone.
 */
package app.transfer;

public final class PercentOk implements Measure {
    public final int percent;

    public PercentOk(int percent) {
        this.percent = percent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PercentOk) && this.percent == ((PercentOk) obj).percent;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.percent);
    }

    @Override
    public final String toString() {
        return "Ok(percent=" + this.percent + ")";
    }
}
