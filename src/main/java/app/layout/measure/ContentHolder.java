/*
 * Bundles a style provider, a LayoutState and a MeasureState in final fields so they can be passed
 * around as one value.
 */
package app.layout.measure;

import app.navigation3.ProviderLambda;

public final class ContentHolder {
    public final ProviderLambda style;
    public final LayoutState layout;
    public final MeasureState measure;

    public ContentHolder(ProviderLambda style, LayoutState layout, MeasureState measure) {
        this.style = style;
        this.layout = layout;
        this.measure = measure;
    }
}
