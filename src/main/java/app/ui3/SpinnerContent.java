package app.ui3;

/**
 * Restart callback that redraws with the captured color, modifier and size. classId picks the
 * drawer: 0 is the spinner, 1 is the tile, and any other value is the next button.
 */
public final class SpinnerContent implements za.p_2 {
    public final int classId;
    public final long color;
    public final s1.p_2 modifier;
    public final float size;

    /**
     * This constructor always sets classId 2, so the default branch runs.
     */
    public SpinnerContent(long color, s1.p_2 modifier, float size, int changed) {
        this.classId = 2;
        this.color = color;
        this.modifier = modifier;
        this.size = size;
    }

    public SpinnerContent(long color, s1.p_2 modifier, float size, int changed, int classId) {
        this.classId = classId;
        this.color = color;
        this.modifier = modifier;
        this.size = size;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float size;
        long color;
        s1.p_2 modifier;
        int i = this.classId;
        ka.z_2 unit = ka.z_2.a;
        switch (i) {
            case 0: {
                // obj2 must be an Integer, or the cast throws ClassCastException.
                b1.n_2 composer = (b1.n_2) obj;
                ((Integer) obj2).getClass();
                color = this.color;
                modifier = this.modifier;
                size = this.size;
                // The constant 1 goes to b1.u_2.H here instead of a stored flag.
                SpinnerIcons.drawSpinner(color, modifier, size, composer, b1.u_2.H(1));
                return unit;
            }
            case 1: {
                b1.n_2 composer = (b1.n_2) obj;
                ((Integer) obj2).getClass();
                color = this.color;
                modifier = this.modifier;
                size = this.size;
                TileDefaults.DrawTile(color, modifier, size, composer, b1.u_2.H(1));
                return unit;
            }
            default: {
                b1.n_2 composer = (b1.n_2) obj;
                ((Integer) obj2).getClass();
                color = this.color;
                modifier = this.modifier;
                size = this.size;
                // Unlike the other branches, this one passes 7.
                NextButton.NextButton(color, modifier, size, composer, b1.u_2.H(7));
                return unit;
            }
        }
    }
}
