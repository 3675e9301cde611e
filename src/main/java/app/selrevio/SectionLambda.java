package app.selrevio;

public final class SectionLambda implements za.p_2 {
    public final int variant;
    public final GearSheetInputs $section;
    public final int $$changed;

    public SectionLambda(GearSheetInputs gSheetInputs, int i, int i2) {
        this.variant = i2;
        this.$section = gSheetInputs;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        b1.n_2 composer = (b1.n_2) obj;
        int intValue;
        // Both variants make the same call. showSection creates variant 0 on its early return and
        // variant 1 at its normal end, with the same section and flags.
        switch (this.variant) {
            case 0:
                intValue = b1.u_2.H(this.$$changed | 1);
                PriceSections.showSection(this.$section, composer, intValue);
                break;
            default:
                intValue = b1.u_2.H(this.$$changed | 1);
                PriceSections.showSection(this.$section, composer, intValue);
                break;
        }
        return ka.z_2.a;
    }
}
